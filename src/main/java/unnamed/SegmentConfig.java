/*
 * Immutable settings for segments: storage, variant, output length, signing and raw-key flags, and
 * a mode derived from the variant.
 */
package unnamed;

public final class SegmentConfig {
    public final NullCheckedProvider storage;
    public final int variant;
    public final SegmentMode mode;
    public final int outputLength;
    public final boolean isSigned;
    public final boolean useRawKey;

    public SegmentConfig(NullCheckedProvider storage, int variant, int outputLength, boolean isSigned, boolean useRawKey) {
        this.storage = storage;
        this.variant = variant;
        int i = variant - 2;
        // Variant 3 gives ALTERNATE, variant 5 gives EXTENDED, and any other value, for example 2
        // or 4, gives STANDARD.
        this.mode = i != 1 ? i != 3 ? SegmentMode.STANDARD : SegmentMode.EXTENDED : SegmentMode.ALTERNATE;
        this.outputLength = outputLength;
        this.isSigned = isSigned;
        this.useRawKey = useRawKey;
    }
}
