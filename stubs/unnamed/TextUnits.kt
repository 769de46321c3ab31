// Stands in for Compose's FontScaleConverter (ld1) and TextUnit packing (unit type in bits 32-39, value in the low 32 bits).
package unnamed

interface ld1 {
    /** Dp to Sp. */
    fun a(dp: Float): Float

    /** Sp to Dp. */
    fun b(sp: Float): Float
}

object UnitCheck {
    @JvmStatic fun a(type: Long, other: Long): Boolean = type == other
}

object UnitExtract {
    @JvmStatic fun b(packed: Long): Long = packed and 0xff00000000L
    @JvmStatic fun c(packed: Long): Float = Float.fromBits(packed.toInt())
}
