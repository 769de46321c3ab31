// Stands in for Compose's geometry: Rect (Bounds, also BoundsRect), IntRect (PixelRect) and packed Offset arithmetic (x in the high 32 bits, y in the low, as float bits).
package unnamed

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
private fun x(offset: Long) = Float.fromBits((offset shr 32).toInt())
private fun y(offset: Long) = Float.fromBits(offset.toInt())

/** Rect: the one implementation; BoundsRect is the same rect under its other name. */
open class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun topLeft() = pack(left, top)
    fun topRight() = pack(right, top)
    fun bottomLeft() = pack(left, bottom)
    fun bottomRight() = pack(right, bottom)
    fun isEmpty() = left >= right || top >= bottom
    fun intersect(other: Bounds) = BoundsRect(max(left, other.left), max(top, other.top), min(right, other.right), min(bottom, other.bottom))
    fun translate(offset: Long) = BoundsRect(left + x(offset), top + y(offset), right + x(offset), bottom + y(offset))

    override fun equals(other: Any?) = other is Bounds && left == other.left && top == other.top && right == other.right && bottom == other.bottom
    override fun hashCode() = listOf(left, top, right, bottom).hashCode()
    // Compose's Rect prints as Rect.fromLTRB with each side to one decimal; this stub prints
    // Rect(...) with the full float values.
    override fun toString() = "Rect($left, $top, $right, $bottom)"
}

class BoundsRect(left: Float, top: Float, right: Float, bottom: Float) : Bounds(left, top, right, bottom)

data class PixelRect(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

object RectConversions {
    @JvmStatic fun toIntRect(rect: BoundsRect) =
        PixelRect(rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt())
    @JvmStatic fun toAndroidRect(rect: PixelRect?) = android.graphics.Rect(rect!!.left, rect.top, rect.right, rect.bottom)
    @JvmStatic fun toAndroidRect(rect: BoundsRect) = toAndroidRect(toIntRect(rect))
}

object RectFactory {
    /** Rect(offset, size): the size packed as two floats, width high. */
    @JvmStatic fun fromOffsetAndSize(offset: Long, size: Long) =
        BoundsRect(x(offset), y(offset), x(offset) + x(size), y(offset) + y(size))
}

object Rects {
    @JvmStatic fun fromOffsetAndSize(offset: Long, size: Long) = RectFactory.fromOffsetAndSize(offset, size)
}

object SizeConversions {
    @JvmStatic fun toSize(size: Long) = SizeUtils.toSize(size)
}

object OffsetMath {
    /** Offset.copy: mask 1 keeps x and sets y to [value], mask 2 keeps y and sets x. */
    @JvmStatic fun copy(offset: Long, value: Float, mask: Int) = if (mask and 1 != 0) pack(x(offset), value) else pack(value, y(offset))
    @JvmStatic fun copyDefault(offset: Long, value: Float, mask: Int) = copy(offset, value, mask)
    @JvmStatic fun copyY(offset: Long, y: Float, mask: Int) = copy(offset, y, mask)
    @JvmStatic fun plus(a: Long, b: Long) = pack(x(a) + x(b), y(a) + y(b))
    @JvmStatic fun minus(a: Long, b: Long) = pack(x(a) - x(b), y(a) - y(b))
    @JvmStatic fun times(factor: Float, offset: Long) = pack(x(offset) * factor, y(offset) * factor)
    @JvmStatic fun scale(factor: Float, offset: Long) = times(factor, offset)
}
