// Stands in for Compose's text selection pieces: a selectable text, its layout holder and hit tolerance, the inclusion strategy and TextRange's packing.
package unnamed

/** Selectable: the text's layout and where it sits. */
interface TextSelectable {
    fun layoutResult(): TextLayoutHolder?
    fun coordinates(): DefaultSatelliteCallback?
}

class TextLayoutHolder(@JvmField val value: TextLayoutOutcome)

/** How far outside a line a touch still hits it, in pixels. */
class HitTolerance(private val pixels: Float) {
    fun value() = pixels
}

/** TextInclusionStrategy: whether a character's box counts as inside an area. */
fun interface RangeInclusion {
    fun includes(charBounds: BoundsRect, area: BoundsRect): Boolean
}

/** TextRange: packed start (high) and end (low). */
class TextSpan(@JvmField val packedValue: Long) {
    val start get() = TextRanges.start(packedValue)
    val end get() = TextRanges.end(packedValue)

    companion object {
        @JvmStatic fun isSame(range: Long, other: TextSpan) = range == other.packedValue
        @JvmField val ZERO = 0L
        @JvmStatic fun isCollapsed(range: Long) = TextRanges.isCollapsed(range)
        @JvmStatic fun getMin(range: Long) = TextRanges.min(range)
        @JvmStatic fun getMax(range: Long) = TextRanges.max(range)
    }
}

object RangePacking {
    @JvmStatic fun pack(start: Int, end: Int) = RangeUtils.textRange(start, end)
}
