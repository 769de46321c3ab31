// Stands in for the Compose and text-layout pieces that SwitchTask's UI cases name.
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext

/** An animated content's initial and target states, and the size transform between them. */
interface SourceState
interface TargetState
object Mode

class ModeBinding(@JvmField val source: SourceState?, @JvmField val mode: Mode, @JvmField val target: TargetState?)

/** A container whose measured width and height are held as state, with the density that measured them. */
class MeasuredContainer(@JvmField val densityInfo: DensityInfo) {
    @JvmField val widthState = IntState(0)
    @JvmField val heightState = IntState(0)
}

object Containers {
    @JvmStatic fun resolve(container: MeasuredContainer): MeasuredContainer = container
}

object Sizes {
    /** Pixels, as they are measured, to dp. */
    @JvmStatic fun of(px: Float): DpValue = DpValue(px / DensityInfo().density)
}

/** Settles a sheet on its partially expanded value. */
class SheetBlock(@JvmField val state: SheetState, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        state.current.setValue(SheetValue.PartiallyExpanded)
        return Unit
    }
}

/** A choice and the callback that takes its value. */
class Choice(@JvmField val value: Any?)

/** The open-addressed set of the Compose runtime: elements and, per 8 slots, one word of metadata bytes. */
class HashSlots(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)

/** Observed scopes; records what a scope read and drops a subscription's observations. */
class ScopeTracker {
    @JvmField val recorded = LinkedHashSet<Any?>()
    fun record(value: Any?) { recorded.add(value) }
    fun remove(subscription: Any?, scope: Any?) { recorded.remove(subscription) }
}

/** Layout coordinates of a node, and their bounds in the root. */
interface Placement {
    fun isAttached(): Boolean
    fun boundsInRoot(): PlacedBounds
}

class PlacedBounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun center(): Long = (java.lang.Float.floatToRawIntBits((left + right) / 2).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits((top + bottom) / 2).toLong() and 0xffffffffL)
}

object Geometry {
    @JvmStatic fun boundsOf(placement: Placement, clip: Boolean): PlacedBounds = placement.boundsInRoot()
}

class LayoutAnchor(@JvmField val coordinates: Placement)

/** A key registered with entries; unregistering drops entries of other keys and their subscription. */
class Key
class Registration(@JvmField val key: Key?, @JvmField val entries: MutableList<Any?>) {
    @JvmField var subscription: ScopeSubscription? = null
}

/** A registration's observation, held by the tracker of the scopes it observes. */
class ScopeSubscription(@JvmField val tracker: ScopeTracker?)

/** Matches entries registered under another key than the given one. */
class KeyMatcher(@JvmField val key: Key?, @JvmField val kind: Byte) : (Any?) -> Boolean {
    override fun invoke(entry: Any?): Boolean = entry == key

    companion object {
        /** The code point a filter tests (CompatHelper's isSupported). */
        @JvmStatic fun match(codePoint: Int, @Suppress("UNUSED_PARAMETER") strict: Boolean): Int = codePoint
    }
}

/** A pointer event source and the callback its handler reports to. */
class EventSource
class EventHandler(@JvmField val source: EventSource, @JvmField val callback: ValueCallback)

/** Pages shown one after another; index is the page shown. */
open class Pager(@JvmField val pages: List<*>) {
    @JvmField val index = IntState(0)
}

/** Hands a value to a callback from a coroutine. */
class CallbackBlock(@JvmField val callback: ValueCallback, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        callback.accept(scope)
        return Unit
    }
}

/** The text handle being dragged. */
enum class HandleKind { CURSOR, SELECTION_START, SELECTION_END }

object PackedRange {
    const val MARKER = 0
}

/** A text layout: the lines, and the transform from the root to its own coordinates. */
class TextLayout(@JvmField val lines: TextLines, private val originX: Float, private val originY: Float) {
    fun toLocal(position: Long): Long {
        val x = java.lang.Float.intBitsToFloat((position shr 32).toInt()) - originX
        val y = java.lang.Float.intBitsToFloat(position.toInt()) - originY
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
    }
}

/** Each line's start offset and edges. */
class LineIndex(private val starts: IntArray, private val tops: FloatArray, private val bottoms: FloatArray) {
    fun lineForOffset(offset: Int): Int = starts.indexOfLast { it <= offset }.coerceAtLeast(0)
    fun lineTop(line: Int) = tops[line]
    fun lineBottom(line: Int) = bottoms[line]
}

class TextLines(@JvmField val lineIndex: LineIndex, private val lefts: FloatArray, private val rights: FloatArray) {
    fun lineLeft(line: Int) = lefts[line]
    fun lineRight(line: Int) = rights[line]
}

/** A text field's layout: what was laid out and the result. */
class LayoutState(@JvmField val input: LayoutInputText) {
    @JvmField var result: TextLayout? = null
    fun layoutResult(): TextLayout? = result
}

class LayoutInputText(@JvmField val text: Any?)

/** A link in text: what a click opens. */
interface LinkTarget
class UrlTarget(@JvmField val url: String) : LinkTarget

class ModelSource(@JvmField val model: Any?)
class ResultSource(@JvmField val context: Context)
class ConfigSource

/** Maps offsets of a text to its transformed form. */
interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
    fun toTransformed(offset: Int): Int = originalToTransformed(offset)

    object Identity : OffsetMapping {
        override fun originalToTransformed(offset: Int) = offset
    }
}

/** A node that invalidates its scope once per frame after each signal. */
class FrameDrivenNode {
    @JvmField var signals: Channel<Unit>? = null
    @JvmField var invalidationScope: InvalidationScope? = null
}

fun interface InvalidationScope {
    fun invalidate()
}

/** The frame clock of a coroutine context: under the stand-in, a frame comes at once. */
class FrameClock {
    /**
     * Calls back at once with System.nanoTime(), where Compose's frame clock suspends until the
     * next frame.
     */
    suspend fun awaitFrame(onFrame: (Long) -> Any?): Any? = onFrame(System.nanoTime())

    /** withFrameNanos: the frame callback gets the frame time. */
    suspend fun withFrame(onFrame: Any): Any? = invokeBlock(onFrame, System.nanoTime())
}

object FrameClocks {
    private val clock = FrameClock()
    /**
     * The context is ignored and every caller shares one clock, where Compose reads the
     * MonotonicFrameClock from the context and throws IllegalStateException when it has none.
     */
    @JvmStatic fun clockOf(context: CoroutineContext): FrameClock = clock
}

class FrameLambda(@JvmField val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = Unit
}

class FrameLambdaAdapter(@JvmField val lambda: (Long) -> Any?, @JvmField val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = lambda(frameTimeNanos)
}

/** A pointer-input node runs its handler with itself as the scope. */
class PointerInputNode(@JvmField val handler: PointerScopeHandler)

interface PointerScopeHandler {
    suspend fun PointerInputNode.invoke()
}
