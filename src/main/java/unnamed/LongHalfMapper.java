/*
 * Maps a packed long through a one-int callback. It takes one 32-bit half of DelayArg.packed,
 * passes it to the callback, and puts the callback's int result back into that same half of a new
 * PackedOffset. Kinds 0 and 2 use the high half; every other kind uses the low half.
 */
package unnamed;

public final class LongHalfMapper extends ArityLambda implements Callback2 {
    public final byte kind;
    public final Callback2 source;

    public LongHalfMapper(Callback2 callback2, byte b) {
        super(1);
        this.kind = b;
        this.source = callback2;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        Callback2 callback2 = this.source;
        switch (b) {
            case 0:
                // The high half is taken with a signed shift and cast to int, and the result is
                // shifted back up, so the low half of the output is always zero. For example, with
                // an identity callback, 0x0000000500000009 gives 0x0000000500000000.
                return new PackedOffset(((long) ((Number) callback2.apply((int) (((DelayArg) obj).packed >> 32))).intValue()) << 32);
            case 1:
                // The mask keeps the low 32 bits. Shifting the result left and then unsigned-right
                // by 32 zero-extends it, so a result of -1 becomes 0x00000000FFFFFFFF with a zero
                // high half.
                return new PackedOffset((((long) ((Number) callback2.apply((int) (((DelayArg) obj).packed & 4294967295L))).intValue()) << 32) >>> 32);
            case 2:
                return new PackedOffset(((long) ((Number) callback2.apply((int) (((DelayArg) obj).packed >> 32))).intValue()) << 32);
            default:
                return new PackedOffset((((long) ((Number) callback2.apply((int) (((DelayArg) obj).packed & 4294967295L))).intValue()) << 32) >>> 32);
        }
    }
}
