// Stands in for a tap-target and tooltip library's pieces (specs, animatables, effects, pointer and draw blocks) and the Compose calls they use: animations end at once, drawing and pointer input are ignored, a tap target is dismissed through its click action.
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** What a tap target points at, its texts, whether it shows, and what its two dismissals run. */
class TapTargetSpec(
    @JvmField val active: Boolean, @JvmField val target: LayoutCoordinator, @JvmField val title: StyledLabel, @JvmField val description: StyledLabel,
    @JvmField val onPrimaryDismiss: Function0<*>, @JvmField val onSecondaryDismiss: Function0<*>,
)

/** The target's centre in the root, kept in the remembered state. */
class TargetCenterProvider(private val spec: TapTargetSpec, private val center: MutableValue, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any {
        val size = spec.target.size()
        val half = OffsetMath.times(0.5f, (size shr 32).toFloat().toRawBits().toLong() shl 32 or ((size and 0xffffffffL).toFloat().toRawBits().toLong() and 0xffffffffL))
        center.setValue(PackedOffset(OffsetMath.plus(spec.target.positionInRoot(), half)))
        return center.getValue()!!
    }
}

/** Animatable<Float>: animations end at once, so a value goes straight to its target. */
class FloatAnimatable(initial: Float) {
    private val state = StateCell(initial)

    fun currentValue(): Any = state.getValue()!!

    fun snapTo(value: Float) = state.setValue(value)
}

object AnimatableFactory {
    @JvmStatic fun create(initial: Float) = FloatAnimatable(initial)
}

/** Shows a tap target: its four animations go to their end. */
class FourAnimationEffect(
    private val first: FloatAnimatable, private val second: FloatAnimatable, private val third: FloatAnimatable,
    private val fourth: FloatAnimatable, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listOf(first, second, third, fourth).forEach { it.snapTo(1f) }
}

/** Hides a tap target: its three animations go back to zero. */
class ThreeAnimationEffect(
    private val first: FloatAnimatable, private val second: FloatAnimatable, private val third: FloatAnimatable,
    @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listOf(first, second, third).forEach { it.snapTo(0f) }
}

/** Puts the content in a view over the whole decor view while it stays in the composition. */
class OverlayEffect(
    private val context: Context, private val group: ViewGroup, private val params: ViewGroup.LayoutParams,
    private val content: ComposableLambdaHolder, @JvmField val kind: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any {
        val view = ComposeView(context)
        group.addView(view, params)
        view.setContent(content)
        return object : DisposableEffectResult {
            override fun dispose() = group.removeView(view)
        }
    }
}

/** A tooltip's default title: its step number. */
class TooltipTitle(private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Ui.text(composer as Composer, "${index + 1}", null)
}

object TooltipDefaults {
    @JvmField val ACTION: BinaryBlock = { _, _ -> Unit }
}

/** A tooltip's surface content: the title, the content, then the action. */
class TooltipBody(private val content: Any, private val action: Any, private val title: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        Ui.linear(composer as Composer, true, null) {
            invokeBlock(title, UiScope, composer, 0)
            invokeBlock(content, composer, 0)
            invokeBlock(action, composer, 0)
        }
}

/** Sets a dismissal's pending flag and leaves the idle state, so the exit runs and then the callbacks. */
class DismissFlagSetter(private val pending: MutableValue, private val idle: MutableValue, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any {
        pending.setValue(true)
        idle.setValue(false)
        return Unit
    }
}

/** An animation's progress as the drawing reads it. */
class AnimatableSetter(private val animatable: FloatAnimatable, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any = animatable.currentValue()
}

/** The tap target's semantics: its title, and a click that takes the primary dismissal. */
class TapTargetSemantics(private val spec: TapTargetSpec, private val onPrimary: Action, private val onSecondary: Action, @JvmField val kind: Byte) :
    Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any {
        val r = receiver as SemanticsReceiver
        SemanticsHelpers.setContentDescription(r, spec.title.text)
        r.set(SemanticsActions.clickAction, ActionEntry(null, onPrimary))
        return Unit
    }
}

/** Pointer input that dismisses on taps inside or outside the target; no pointer events reach it here. */
class TapTargetPointerHandler(
    @JvmField val centerProvider: Action, @JvmField val outerRadius: Float, @JvmField val onPrimary: Action, @JvmField val onSecondary: Action,
) : PointerInputEventHandler {
    override suspend fun invoke(scope: ImageSource2): Any = Unit
}

/** Draws the tap target's circles and texts; drawing is ignored here. */
class TapTargetDrawer(vararg captured: Any?) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any = Unit
}

object GraphicsLayers {
    /**
     * Every argument is ignored and the modifier comes back unchanged; Compose's graphicsLayer
     * draws the content in a layer with this scale, alpha, translation and shape.
     */
    @JvmStatic fun graphicsLayer(
        modifier: ModifierChain, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float, shadow: Long,
        shape: Any?, clip: Boolean, ambientColor: Long, spotColor: Long, mask: Int,
    ): ModifierChain = modifier
}

object FoundationCalls {
    /** Canvas: an empty view that takes the modifier; its drawing is ignored. */
    @JvmStatic fun canvas(modifier: ModifierChain, onDraw: UnaryBlock, composer: Composer, changed: Int) {
        // onDraw is never called, where Compose's Canvas runs it on each draw.
        Ui.node(composer, View::class.java, { View(it) }, modifier, {})
    }

    /** kotlinx.coroutines' startUndispatchedOrReturn: starts [block] on [receiver] in this thread; answers its result or COROUTINE_SUSPENDED. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun startUndispatched(coroutine: Continuation<Any?>, undispatched: Boolean, receiver: Any?, block: BinaryBlock): Any? =
        (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, coroutine)
}

interface PointerHandlerInput

fun interface PointerHandlerFn {
    fun handle(input: Any?)
}

/** A pointer input modifier keyed by its input; pointer input is ignored here. */
class PointerHandlerModifier(@JvmField val key: PointerHandlerInput, @JvmField val stable: Boolean, @JvmField val handler: PointerHandlerFn) : Mod()

/** An anchored drag: runs the drag block in the scope, then the finish callback. */
class DragCoroutineBlock(private val onFinished: Action, private val block: BinaryBlock, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Any? = {
            (block as suspend (Any?) -> Any?).invoke(scope)
            onFinished.invoke()
        }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
