/*
 * Packs a density and a font scale into a single long and formats such a long back into text.
 * UNSPECIFIED is the packing of two NaN values.
 */
package unnamed;

public abstract class InlineDensity {
    public static final long UNSPECIFIED = packFloats(Float.NaN, Float.NaN);
    public static final int type = 0;

    // Density in the high 32 bits, font scale in the low 32 bits.
    public static long packFloats(float f, float f2) {
        // The mask keeps the font scale's sign bit from spreading into the high half. For example,
        // packFloats(1f, 1f) gives 0x3F8000003F800000, since the raw bits of 1f are 0x3F800000.
        return (Float.floatToRawIntBits(f2) & 0xffffffffL) | ((long) Float.floatToRawIntBits(f) << 32);
    }

    public static String inlineToString(long j) {
        // j >> 32 brings the density bits down, and the int cast then keeps only those 32 bits;
        // masking with 4294967295L isolates the font scale.
        return "InlineDensity(density=" + Float.intBitsToFloat((int) (j >> 32)) + ", fontScale=" + Float.intBitsToFloat((int) (4294967295L & j)) + ")";
    }
}
