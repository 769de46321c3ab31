// Stands in for the Compose foundation pieces that SuspendBlock's UI kinds (DelayedAction.kt) run on: gestures, scroll, animation, focus, text selection; no pointer input arrives and animations end at once.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
private fun callSuspend(block: suspend () -> Any?, completion: Continuation<*>): Any? =
    (block as Function1<Any?, Any?>).invoke(completion)

/** A pointer-input node's handler: the scope its gesture loops read pointer events in. */
class GesturePointerHandler {
    @JvmField var gestureScope: Any? = null
}

open class PointerNode {
    @JvmField val pointerHandler = GesturePointerHandler()
}

class DragNode : PointerNode() {
    @JvmField var reverseDirection = false
    @JvmField var eventChannel: kotlinx.coroutines.channels.Channel<Any?>? = null
    @JvmField var onStopped: Function3<Any?, Any?, Any?, Any?> = DragDefaults.noOpCallback
    val reversed: Boolean get() = reverseDirection
}
class GestureNode : PointerNode() {
    val scope: Any? get() = pointerHandler.gestureScope
}
class TapNode : PointerNode()

/** What a gesture loop tracks between pointer events. */
class GestureState {
    @JvmField var down: Any? = null
}

class GestureHandler(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val node: Any?, @JvmField val kind: Int)

class GestureCallback(@JvmField val state: Any?, @JvmField val node: Any?, @JvmField val kind: Int)

object GestureLoop {
    /** No pointer event ever arrives, so the loop waits until its coroutine is cancelled. */
    @JvmStatic fun forEachGesture(scope: Any?, block: Any?, completion: Continuation<*>): Any? =
        callSuspend({ kotlinx.coroutines.awaitCancellation() }, completion)
}

/** The value a snapshotFlow reads: the owner's state. */
class ValueSelector(@JvmField val owner: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (owner as StateValue).value
}

interface StateObserver : StateValue {
    fun onValue(value: Any?): Any?
}

interface ScrollOwner : StateValue {
    fun onValue(value: Any?): Any?
}

class CollectTask(@JvmField val owner: Any?, completion: Continuation<*>?, @JvmField val kind: Int) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? = (owner as ScrollOwner).onValue(value)
}

/** The collector of an observer's values; kind 8 hands them on to the given collector. */
@Suppress("UNCHECKED_CAST")
fun ValueCollector(owner: Any?, kind: Int): kotlinx.coroutines.flow.FlowCollector<Any?> =
    if (kind == 8) owner as kotlinx.coroutines.flow.FlowCollector<Any?> else kotlinx.coroutines.flow.FlowCollector { (owner as StateObserver).onValue(it) }

/** Animatable<Float>: animateTo sets the target at once. */
class AnimatableValue(initial: Float) {
    @JvmField val value = FloatState(initial)

    companion object {
        @JvmStatic fun animateTo(value: AnimatableValue?, target: Float, spec: Any?, onFrame: Any?, completion: Continuation<*>, mask: Int): Any? =
            AnimatableState.animateToDefault(value!!, target, spec, onFrame, completion, mask)
    }
}

class AnimSpec(@JvmField val kind: Int, @JvmField val threshold: Any?)

object AnimationOps {
    /**
     * This returns Unit, not the AnimationResult that Animatable.animateTo gives, and it ignores
     * spec and onFrame.
     */
    @JvmStatic fun animateTo(value: AnimatableValue, target: Float, spec: Any?, sequential: Boolean, onFrame: Any?, completion: Continuation<*>): Any? {
        value.value.floatValue = target
        return kotlin.Unit
    }
}

object AnimatableState {
    @JvmStatic fun animateToDefault(value: AnimatableValue, target: Float, spec: Any?, onFrame: Any?, completion: Continuation<*>, mask: Int): Any? =
        AnimationOps.animateTo(value, target, spec, true, onFrame, completion)
}

class FrameCallback(@JvmField val kind: Int) {
    constructor(callback: Any?, kind: Int) : this(kind)
    constructor(last: Any?, consumer: Any?, scope: Any?, onEnd: Any?, kind: Int) : this(kind)
}

interface OffsetController {
    val offset: Any?
}

interface ZoomState {
    val scale: AnimatableValue
}

/** ScrollState: the scroll position and its maximum. */
class ScrollState(initial: Int) {
    @JvmField val value = IntState(initial)
    @JvmField val maxValue = IntState(Int.MAX_VALUE)
}

fun IntState.readInt(): Int = intValue

object UiOps {
    /** Scrolls at once, within 0..maxValue; returns how far it moved. */
    @JvmStatic fun animateScrollBy(state: ScrollState, by: Int, spec: Any?, completion: Continuation<*>): Any? {
        val from = state.value.intValue
        state.value.intValue = (from + by).coerceIn(0, state.maxValue.intValue)
        return (state.value.intValue - from).toFloat()
    }

    @JvmStatic fun selectedText(value: TextFieldState): RichText =
        RichText(value.text.text.substring(TextRanges.min(value.selection), TextRanges.max(value.selection)))

    @JvmStatic fun textBefore(value: TextFieldState, max: Int): RichText =
        RichText(value.text.text.substring(maxOf(0, TextRanges.min(value.selection) - max), TextRanges.min(value.selection)))

    @JvmStatic fun textAfter(value: TextFieldState, max: Int): RichText {
        val end = TextRanges.max(value.selection)
        return RichText(value.text.text.substring(end, minOf(value.text.text.length, end + max)))
    }
}

typealias TextValues = UiOps

interface KeyboardController {
    fun hide()
}

interface FocusOwner {
    val keyboardController: StateValue
}

/** AnnotatedString, as plain text. */
class RichText(@JvmField val text: String) {
    override fun toString() = text
}

class RichTextBuilder(start: RichText) {
    private val builder = StringBuilder(start.text)
    fun append(more: RichText) { builder.append(more.text) }
    fun build() = RichText(builder.toString())
}

/** TextRange packed as RangeUtils packs it: start in the high 32 bits, end in the low ones. */
object TextRanges {
    @JvmStatic fun start(range: Long) = (range shr 32).toInt()
    @JvmStatic fun end(range: Long) = range.toInt()
    @JvmStatic fun isCollapsed(range: Long) = start(range) == end(range)
    @JvmStatic fun min(range: Long) = minOf(start(range), end(range))
    @JvmStatic fun max(range: Long) = maxOf(start(range), end(range))
    @JvmStatic fun textRange(start: Int, end: Int) = RangeUtils.textRange(start, end)
}

/** TextFieldValue: the text and its selection. */
class TextFieldState(@JvmField val text: RichText, @JvmField val selection: Long)

enum class HandleState { None, Selection, Cursor }

class SelectionToolbarState {
    @JvmField var toolbarShown = false
}

/** The clipboard of a text field: the Android one. */
class AndroidClipboard(private val manager: android.content.ClipboardManager) {
    fun setClip(clip: android.content.ClipData) { manager.setPrimaryClip(clip) }
}

typealias PlatformClipboard = AndroidClipboard

object ClipConverter {
    @JvmStatic fun toClip(text: RichText): android.content.ClipData = android.content.ClipData.newPlainText("plain text", text.text)
}

object ClipConversions {
    @JvmStatic fun toClipContent(text: RichText) = ClipConverter.toClip(text)
}

/** TextFieldSelectionManager: the field's value, where changes go, and its clipboard. */
class SelectionManager(
    private var value: TextFieldState,
    @JvmField val onValueChange: java.util.function.Consumer<TextFieldState>,
    @JvmField val clipboard: AndroidClipboard?,
    private val editable: Boolean,
) {
    @JvmField val state = SelectionToolbarState()
    @JvmField var handleState = HandleState.None
    @JvmField val draggingHandle = StateCell(null)
    @JvmField var dragPosition: PackedOffset? = null
    @JvmField var layoutState: LayoutState? = null
    @JvmField var offsetMapping: OffsetMapping = OffsetMapping.Identity

    val valueListener get() = onValueChange

    fun currentValue() = value
    fun value() = value
    fun text(): StyledText? = StyledText(value.text.text, emptyList())
    fun currentDragPosition() = dragPosition
    fun isEditable() = editable
    fun setHandleState(state: HandleState) { handleState = state }

    companion object {
        @JvmStatic fun createValue(text: RichText, selection: Long) = TextFieldState(text, selection)
    }
}
