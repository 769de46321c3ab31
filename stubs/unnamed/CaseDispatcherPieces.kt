// Stands in for the Compose and DataStore internals CaseDispatcher's bodies name (view holders, draw scopes, scrolling, anchored drag, focus, text context menu, lazy-list item lambdas, saveable state, text field selection): drawing is ignored, the rest does its plain work.
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.textclassifier.TextClassification
import android.widget.FrameLayout

/** DataStore's MutablePreferences. */
class MutablePrefs(entries: Map<PreferenceKey, Any?> = emptyMap()) : KeyedStore() {
    @JvmField val map = LinkedHashMap(entries)

    /**
     * Never throws here; DataStore's MutablePreferences throws IllegalStateException once frozen.
     */
    fun checkNotFrozen() {}

    /**
     * A null value is kept as an entry here; DataStore removes the key instead.
     */
    fun set(key: PreferenceKey, value: Any?) {
        map[key] = value
    }

    override fun asMap(): Map<PreferenceKey, Any?> = map
}

class PrefKey(name: String) : PreferenceKey(name)

/** Recently used entries in groups of string sets, with their count and the last one added. */
class RecentEntries {
    companion object {
        @JvmField val COUNT_KEY = PrefKey("recent_count")
        @JvmField val LAST_KEY = PrefKey("recent_last")

        /** The group (a string-set key) that holds [entry], or null. */
        @JvmStatic fun findKeyFor(prefs: MutablePrefs, entry: String): PrefKey? =
            prefs.map.entries.firstOrNull { (it.value as? Set<*>)?.contains(entry) == true }?.let { PrefKey(it.key.name) }
    }
}

object Utils {
    @JvmStatic fun getOrDefault(prefs: KeyedStore, key: PreferenceKey, default: Any?): Any? = prefs.asMap()[key] ?: default
    @JvmStatic fun requireLayoutNode(node: Any?): LayoutNodeImpl = (node as? NodeHolder)?.layoutNode ?: LayoutNodeImpl()
}

/** ScrollingLogic: a scrollable's axis arithmetic and its scroll dispatch. */
abstract class ScrollingLogic {
    abstract val scrollSource: Any?
    abstract fun toOffset(value: Float): Long
    abstract fun toFloat(offset: Long): Float
    abstract fun reverseIfNeeded(offset: Long): Long
    abstract fun dispatchScroll(source: Any?, offset: Long, kind: Int): Long
}

open class NodeHolder : ModifierNode() {
    @JvmField var layoutNode: LayoutNodeImpl? = null
}

class ScrollableNode(@JvmField val scrollLogic: ScrollingLogic, @JvmField val reverseDirection: Boolean) : NodeHolder()

class ScrollScopeImpl(@JvmField val logic: ScrollingLogic) : Spring()

class ScrollAnimationSpec

class AnimationConfig

fun interface ScrollConsumer {
    fun scrollBy(delta: Float): Float
}

/** AnimationScope: the animated value, its velocity and the way to stop it. */
class AnimationScope(@JvmField val valueState: StateValue, @JvmField val animation: TargetAnimation, @JvmField var velocityVector: Any?) {
    @JvmField var running = true

    fun cancelAnimation() {
        running = false
    }
}

/** AndroidViewHolder: the frame an Android view shows in within the composition. */
open class ViewHolderBase(context: Context) : FrameLayout(context) {
    @JvmField var view: View? = null
    @JvmField var isDrawing = false
}

class ViewHolderImpl(context: Context) : ViewHolderBase(context)

interface NodeOwner

enum class LayoutDir { Ltr, Rtl }

class LayoutNodeImpl {
    @JvmField var owner: NodeOwner? = null
    @JvmField var layoutDirection = LayoutDir.Ltr
}

class ScreenDensity(density: Float, fontScale: Float) : DensityInfo(density, fontScale)

class LayerHandle

/** DrawScope's draw context: what a draw block draws into. */
class DrawContextImpl(var density: ScreenDensity, var layoutDirection: LayoutDir, var canvas: DrawCanvas, var size: Long) {
    @JvmField var layer: Any? = null
    @JvmField val transform = ContextTransform(this)
}

class ContextTransform(@JvmField val drawContext: DrawContextImpl)

interface ContentScope {
    fun getDrawContext(): DrawContextImpl
}

object CanvasInterop {
    /**
     * Returns a new, unattached Canvas, so draws are lost; Compose returns the Canvas it wraps.
     */
    @JvmStatic fun toNativeCanvas(canvas: DrawCanvas): Canvas = Canvas()
}

object DrawHelpers {
    @JvmStatic fun restore(context: DrawContextImpl, size: Long) {
        context.canvas.restore()
        context.size = size
    }
}

/** CanvasDrawScope. */
class CanvasDrawScope(@JvmField val drawContext: DrawContextImpl) {
    fun getSize() = drawContext.size
}

class DrawNode

fun interface DrawBlock {
    fun draw(scope: NodeDrawScope)
}

/** LayoutNodeDrawScope: the node being drawn and the scope it draws with. */
class NodeDrawScope(@JvmField val canvasScope: CanvasDrawScope) {
    @JvmField var currentNode: DrawNode? = null

    fun toPx(dp: Float) = dp * canvasScope.drawContext.density.density
    fun getLayoutDirection() = canvasScope.drawContext.layoutDirection
    fun drawContent() {}
}

fun interface SizeProvider {
    fun get(): Any?
}

/** The text context menu: its entries, the scope that collects them and the host that closes it. */
class ContextMenuModel(@JvmField val items: List<MenuEntry>)

open class MenuHost {
    @JvmField var open = true

    fun close() {
        open = false
    }
}

interface MenuEntry

class TextMenuEntry(@JvmField val label: String, @JvmField val iconResId: Int, @JvmField val onClick: Function1<MenuHost, Any?>) : MenuEntry

class ClassifierMenuEntry(@JvmField val textClassification: TextClassification, @JvmField val index: Int, @JvmField val icon: Drawable?) : MenuEntry

object SeparatorEntry : MenuEntry

class MenuLabelLambda(private val entry: TextMenuEntry, kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = entry.label
}

/** The label of a classification (kind 3) or of one of its remote actions. */
class LabelTextLambda(private val source: Any, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = if (kind.toInt() == 3) (source as TextClassification).label else (source as RemoteAction).title
}

/** An entry's icon: nothing is drawn here. */
class MenuIconLambda(private val entry: TextMenuEntry, kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

class DrawableIconLambda(private val drawable: Drawable, kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

/** Sends a classification's remote action. */
class RemoteActionLambda(private val action: RemoteAction, kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        action.actionIntent.send()
        return Unit
    }
}

abstract class MeasureScopeImpl : MeasureContext

class PlaceableItem

/** AnchoredDraggableState: the anchors, the target and the current offset. */
open class AnchoredState(@JvmField var anchors: AnchorMap, initialValue: Any?) {
    @JvmField val targetValue: MutableValue = StateCell(initialValue)
    @JvmField val targetState: StateValue = targetValue
    @JvmField var offset = Float.NaN
    @JvmField val dragScope = this

    fun getAnchors() = anchors

    fun requireOffset(): Float {
        check(!offset.isNaN()) { "The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?" }
        return offset
    }

    fun newOffsetForDelta(delta: Float): Float =
        ((if (offset.isNaN()) 0f else offset) + delta).coerceIn(anchors.minPosition(), anchors.positions.values.maxOrNull() ?: Float.NaN)
}

class DraggableState(anchors: AnchorMap, initialValue: Any?) : AnchoredState(anchors, initialValue)

class DraggableAnchorsNode(@JvmField val state: AnchoredState, @JvmField val orientation: ScrollAxis) : NodeHolder()

class DraggableOffsetNode(@JvmField val state: DraggableState, @JvmField val orientation: ScrollAxis) : NodeHolder()

object DragDispatch {
    @JvmStatic fun dispatchDrag(scope: AnchoredState, offset: Float) {
        scope.offset = offset
    }
}

fun interface DragHandler {
    fun dragBy(delta: Float)
}

/** Where a drag goes: kind 0 an anchored state, otherwise a [DragHandler]. */
class DragTarget(@JvmField val kind: Int, @JvmField val delegate: Any)

class PackedVelocity(packed: Long) : PackedValue(packed)

class FocusNode

class FocusOwnerImpl(@JvmField val rootNode: FocusNode)

fun interface LifecycleEventHandler {
    fun onEvent(owner: LifecycleOwnerImpl, event: LifecycleHost.Event)
}

/** Hands each lifecycle event on, and keeps the latest in [holder]. */
class LifecycleObserverImpl(private val onEvent: LifecycleEventHandler, private val holder: ObjectHolder, private val callback: Callback) :
    androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwnerImpl, event: LifecycleHost.Event) {
        holder.value = event
        onEvent.onEvent(source, event)
        callback.invoke(event)
    }
}

/** What a DisposableEffect returns: kind 1 removes a lifecycle observer, kind 2 unregisters a saveable key. */
class DisposableResult(private val first: Any, private val second: Any?, private val third: Any?, private val kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        if (kind.toInt() == 1) {
            (first as LifecycleOwnerImpl).lifecycle.removeObserver(second as androidx.lifecycle.LifecycleObserver)
        } else {
            val holder = first as SaveableStateHolder
            holder.registry.remove(second)
            holder.savedStates[second] = (third as RegistryEntry).values
        }
    }
}

/** The results list: items sorted first, then the others in their order. */
class SectionedItems(@JvmField val primaryItems: List<*>, @JvmField val secondaryItems: List<*>)

class ItemKeyLambda(kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = item.hashCode()
}

class SecondaryKeyLambda(kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = "secondary:" + item.hashCode()
}

class IndexedKeyLambda(private val key: Function1<Any?, Any?>, private val items: List<*>, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = key.invoke(items[index as Int])
}

class ContentTypeLambda(private val items: List<*>, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = null
}

/** One item of a section: the item content with the item and the status colour. */
class ItemContentLambda(private val items: List<*>, private val content: Any, private val color: Any?, kind: Byte) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? = invokeBlock(content, items[index as Int], color, composer, 0)
}

/** Animatable.animateTo(target) in a launched coroutine. */
class AnimateToLambda(private val animatable: AnimatableValue, private val target: Float, completion: kotlin.coroutines.Continuation<*>?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        AnimationOps.animateTo(animatable, target, null, false, null, completion as kotlin.coroutines.Continuation<*>)
}

/** When the animation's job ends: the value is settled and onFinished runs. */
class CompletionLambda(private val animatable: AnimatableValue, private val onFinished: Action, kind: Byte) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        onFinished.invoke()
    }
}

/** The scopes observed per key: a key maps to one entry or to a packed set of them. */
class ScopeMap {
    @JvmField val entries = HashMap<Any?, Any?>()
}

/** ScatterSet's storage: elements in groups of eight slots, one metadata byte a slot (below 0x80 when occupied). */
class PackedSet(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)

class TrackedEntry(@JvmField val value: Any?)

class IntPair(@JvmField val first: Int, @JvmField val second: Int)

/** SaveableStateHolder: the registered keys and the states saved for keys that left. */
class SaveableStateHolder {
    @JvmField val registry = KeyRegistry()
    @JvmField val savedStates = HashMap<Any?, Any?>()
}

class KeyRegistry : HashMap<Any?, RegistryEntry>()

class RegistryEntry(@JvmField val key: Any?) {
    @JvmField var values: Map<String, List<Any?>> = emptyMap()
}

/** SelectionAdjustment. */
class SelectionMode {
    companion object {
        @JvmStatic fun failDuplicateKey(key: Any?, message: String, prefix: String): Nothing = throw IllegalArgumentException(prefix + key + message)
    }
}

/** TextFieldValue: the text and its selection (a packed TextRange). */
open class TextValue(@JvmField val annotated: AnnotatedText, @JvmField val selection: Long) {
    @JvmField val annotatedText = annotated

    constructor(mask: Int, selection: Long, text: String) : this(AnnotatedText(text), selection)
}

/** EditProcessor: applies edit commands to the field's value. */
class EditProcessor(@JvmField var value: TextValue) {
    /**
     * Returns the value unchanged and ignores the commands; Compose's EditProcessor applies them
     * and returns the new value.
     */
    fun applyEditCommands(commands: List<*>): TextValue = value
}

/** TextInputSession: hands value changes to the platform input. */
class Subscription(@JvmField val service: Any?, @JvmField val platform: Any?) {
    /**
     * Does nothing here; Compose hands the change to the platform input method.
     */
    fun onUpdate(oldValue: TextValue?, newValue: TextValue) {}
}

class LabeledItem(@JvmField val title: AnnotatedText, @JvmField val subtitle: AnnotatedText)

/** A semantics action's handler: runs the action and reports it handled. */
class ActionAdapter(private val action: Action, kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        action.invoke()
        return true
    }
}

class FieldConfig(@JvmField val readOnly: Boolean)

class PaintImpl {
    @JvmField var color = 0L

    fun setColor(value: Long) {
        color = value
    }
}

class LayoutResultHolder(@JvmField val value: TextLayoutOutcome)

/** The text layout a field keeps, and what it highlights. */
class TextLayoutState {
    @JvmField var layoutResult: LayoutResultHolder? = null
    @JvmField val deletionHighlight: MutableValue = StateCell(null)
    @JvmField val autofillHighlight: MutableValue = StateCell(null)
    @JvmField val selectionPaint = PaintImpl()
    @JvmField var selectionColor = 0L

    fun getLayoutResult() = layoutResult
}

/** The field's selection state: its value, focus and layout. */
class TextSelectionState(@JvmField var value: TextValue) {
    @JvmField var focused = false
    @JvmField var layoutState: TextLayoutState? = null

    fun hasFocus() = focused
    fun currentValue() = value
}

class SelectionGestureHandler(@JvmField val state: Any?) {
    fun updateSelection(value: TextValue, position: Long, isStartHandle: Boolean, mode: SelectionMode) {}
}

object ParagraphPainter {
    @JvmStatic fun paintWithBrush(paragraphs: ParagraphStack, canvas: DrawCanvas, brush: BrushSpec, alpha: Float, shadow: ShadowSpec, decoration: Decoration, drawStyle: DrawStyleSpec) {}
}
