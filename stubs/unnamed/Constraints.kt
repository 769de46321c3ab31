// Stands in for Compose's Constraints: min and max width and height packed in a Long, 16 bits each (min width lowest); a max of 0xFFFF is unbounded.
package unnamed

object ConstraintsMath {
    private const val UNBOUNDED = 0xFFFF

    /**
     * Negatives clamp to 0 and large values to 65534 here; Compose's Constraints throws on both.
     */
    private fun bits(value: Int) = if (value == Int.MAX_VALUE) UNBOUNDED.toLong() else value.coerceIn(0, UNBOUNDED - 1).toLong()
    private fun field(constraints: Long, shift: Int): Int =
        ((constraints ushr shift) and 0xFFFF).toInt().let { if (it == UNBOUNDED) Int.MAX_VALUE else it }

    /**
     * No check that min is at most max, which Compose's Constraints requires.
     */
    @JvmStatic fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        bits(minWidth) or (bits(maxWidth) shl 16) or (bits(minHeight) shl 32) or (bits(maxHeight) shl 48)

    /** Constraints(...) with defaults: mask bits 1, 2, 4, 8 leave min width 0, max width unbounded, min height 0, max height unbounded. */
    @JvmStatic fun createWithDefaults(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long = create(
        if (mask and 1 != 0) 0 else minWidth, if (mask and 2 != 0) Int.MAX_VALUE else maxWidth,
        if (mask and 4 != 0) 0 else minHeight, if (mask and 8 != 0) Int.MAX_VALUE else maxHeight,
    )

    @JvmStatic fun minWidth(constraints: Long) = field(constraints, 0)
    @JvmStatic fun maxWidth(constraints: Long) = field(constraints, 16)
    @JvmStatic fun minHeight(constraints: Long) = field(constraints, 32)
    @JvmStatic fun maxHeight(constraints: Long) = field(constraints, 48)

    /** A packed size (width high, height low) kept within the constraints. */
    @JvmStatic fun constrain(constraints: Long, size: Long): Long {
        val width = (size shr 32).toInt().coerceIn(minWidth(constraints), maxWidth(constraints))
        val height = size.toInt().coerceIn(minHeight(constraints), maxHeight(constraints))
        return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
    }
}

object ConstraintsUtils {
    @JvmStatic fun maxWidth(constraints: Long) = ConstraintsMath.maxWidth(constraints)
    @JvmStatic fun maxWidthBound(constraints: Long) = ConstraintsMath.maxWidth(constraints)
    @JvmStatic fun minHeight(constraints: Long) = ConstraintsMath.minHeight(constraints)
    @JvmStatic fun hasBoundedWidth(constraints: Long) = ConstraintsMath.maxWidth(constraints) != Int.MAX_VALUE
}

object ConstraintFitting {
    @JvmStatic fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int) = ConstraintsMath.create(minWidth, maxWidth, minHeight, maxHeight)
}

object ConstraintUtils {
    @JvmStatic fun makeConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int) =
        ConstraintsMath.createWithDefaults(minWidth, maxWidth, minHeight, maxHeight, mask)
    @JvmStatic fun constrain(constraints: Long, size: Long) = ConstraintsMath.constrain(constraints, size)
}

object ConstraintsKt {
    @JvmStatic fun b(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int) =
        ConstraintsMath.createWithDefaults(minWidth, maxWidth, minHeight, maxHeight, mask)
}
