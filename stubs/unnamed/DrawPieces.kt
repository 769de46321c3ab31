// Stands in for Compose's drawing pieces the shared lambdas name (DrawScope, CacheDrawScope, Stroke, background and text-highlight nodes, paths): drawing is accepted and ignored, outlines and text ranges are worked out.
package unnamed

import android.graphics.Path
import android.graphics.RectF

/** A draw scope: a canvas with a density. */
interface CanvasScope : DensityScope, DrawCanvas {
    companion object {
        @JvmStatic fun drawCircle(scope: CanvasScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyleSpec?, mask: Int) {}
    }
}

/** The pull indicator's size in dp. */
object Dimens {
    @JvmField val indicatorSize = 40f
}

class StrokeStyle(@JvmField val width: Float, @JvmField val miter: Float, @JvmField val cap: Int, @JvmField val join: Int, mask: Int) : DrawStyleSpec

/** Modifier.background's node: a colour, a shape and the shape's outline at the last size. */
class BackgroundNode(@JvmField val color: HandlerRef, @JvmField val shape: ShapeSpec) {
    @JvmField var outline: DrawTransform? = null
}

/** CacheDrawScope: the size to build outlines for, and the block that draws behind the content. */
class CacheScope(size: Long, layoutDirection: Any?) {
    class DrawArea(val size: Long, val layoutDirection: Any?)

    @JvmField val drawContext = DrawArea(size, layoutDirection)

    fun drawBehind(block: DrawLambda): Any? = block
}

class DrawLambda(private val block: Function1<Any?, Any?>, kind: Byte) : Callback2 {
    override fun invoke(value: Any?): Any? = block.invoke(value)
}

/** A path that can be moved by a packed offset. */
class PathShape(@JvmField val path: Path = Path()) {
    fun translate(offset: Long) = path.offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt()))
}

class PathClipShape(@JvmField val path: PathShape) : LayerShape

/** A range of text (start inclusive, end exclusive), or of what [source] holds. */
class RangeHolder(@JvmField val start: Int, @JvmField val end: Int, @JvmField val source: Any?)

class LayoutInput(@JvmField val text: AnnotatedText?)

/** Which line each character offset is on. */
class LineInfo(private val lineEnds: IntArray) {
    fun lineOf(offset: Int): Int = lineEnds.indexOfFirst { offset < it }.let { if (it < 0) lineEnds.size - 1 else it }
}

/** A text layout: the text it was made for, its lines and the boxes of its characters. */
class TextLayoutInfo(@JvmField val input: LayoutInput?, @JvmField val lines: LineInfo, private val boxes: List<BoundsRect>) {
    fun boundsAt(offset: Int): BoundsRect = boxes[offset]

    fun pathFor(start: Int, end: Int): PathShape {
        val shape = PathShape()
        for (i in start until end) boxes[i].let { shape.path.addRect(RectF(it.left, it.top, it.right, it.bottom), Path.Direction.CW) }
        return shape
    }
}

/** Highlights a range of a text once its layout is known. */
class HighlightController(@JvmField val text: AnnotatedText?, @JvmField val layoutState: StateValue) {
    companion object {
        /** The range within the laid-out text, or null when it falls outside it. */
        @JvmStatic fun rangeFor(range: RangeHolder, layout: TextLayoutInfo): RangeHolder? {
            val length = layout.input?.text?.text?.length ?: return null
            return if (range.start in 0 until range.end && range.end <= length) range else null
        }
    }
}
