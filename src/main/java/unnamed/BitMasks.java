/*
 * Two constants: a zero index and a mask of the low 50 bits.
 */
package unnamed;

public abstract class BitMasks {
    public static final long PACKED_MASK;
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        PACKED_MASK = (long) Math.min(0, 1023) << 50 | 0x3FFFFFFFFFFFFL;
    }

}
