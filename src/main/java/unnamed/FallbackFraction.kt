/*
 * Picks a fraction in 0..1 from a primary source or, failing that, a fallback, and settles both
 * sources one after the other.
 */
package unnamed

class FallbackFraction(
    @JvmField val primary: FractionSource,
    @JvmField val fallback: FractionSource,
) {
    fun clampedValue(): Double {
        // A null or out-of-range value counts as missing. For example, primary 1.5 and fallback
        // 0.4 give 0.4, and if both are invalid the result is 1.0.
        val value = primary.current()?.toDouble()?.takeIf { it in 0.0..1.0 }
            ?: fallback.current()?.toDouble()?.takeIf { it in 0.0..1.0 }
            ?: 1.0

        return value
    }

    suspend fun runSequentially() {
        primary.settle()
        fallback.settle()
    }
}
