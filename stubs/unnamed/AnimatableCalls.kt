// Stands in for Compose's Animatable and AnimationState as Kotlin callers reach them (animateTo, snapTo, copy, tween specs), the holders that keep one and an animated scroll's end check: animations end at once.
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun AnimationController.snapTo(value: Any?): Any? = suspendCoroutineUninterceptedOrReturn { snapTo(it, value) }

/** Animatable.animateTo: with no spec the controller's own spring is used. */
suspend fun AnimationController.animateTo(target: Any?, spec: ExecutionContext? = null): ResultWrapper =
    suspendCoroutineUninterceptedOrReturn { AnimationController.`runAnimation$default`(this, target, spec, null, it, if (spec == null) 10 else 8) }

suspend fun AnimationController.runAnimation(target: Any?, spec: ExecutionContext?) = animateTo(target, spec)

typealias FloatAnimator = AnimatedValue
typealias PackedPosition = PackedOffset

/** An IntSize animation's target, packed. */
typealias TargetValue = DelayArg

/** What keeps an animation spec. */
interface SpecHolder {
    val spec: ExecutionContext?
}

interface AnimationSpecOwner {
    val animationSpec: ExecutionContext?
}

interface AnimationHolder {
    val animatedValue: AnimationController
}

/** A draggable node's start handler. */
interface DragStartNode {
    val onStart: suspend (CoroutineScope, PackedOffset) -> Unit
}

/** A zoomable view's gesture state as its reset steps reach it. */
interface DmaClient {
    val scaleAnimation: AnimatedValue
    val offsetAnimation: AnimatedValue
    val isMoving: MutableValue
    fun setOffset(offset: Long)
}

/** What a dispatch loop tells of each change. */
fun interface Listener {
    fun dispatch()
}

/** Holders in an animation's saved locals. */
class DeferredHolder {
    @JvmField var continuation: PendingContinuation? = null
}
class PendingHolder

/** AnimationState.copy(value): the same animation from another value. */
fun growSizeCenter(state: AnimatedValue, value: Float) = AnimatedValue(value)

/** AnimationState.animateTo: ends at once on the target; no frame is run. */
@Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
suspend fun runAnimation(state: AnimatedValue, target: Float, spec: ExecutionContext?, sequential: Boolean, frame: FrameCallback) =
    state.valueState.setValue(target)

class TweenSpec(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int, @JvmField val easing: Any?) : ExecutionContext

fun tweenSpec(durationMillis: Int, delayMillis: Int = 0, easing: Any? = null) = TweenSpec(durationMillis, delayMillis, easing)

/** An animated scroll's end check: holds what it compares. */
class SettleCallback(
    @JvmField val consumer: Easing, @JvmField val drag: Holder, @JvmField val target: Counter, @JvmField val logic: DelayPolicy,
    @JvmField val loop: ChangeFlag, @Suppress("UNUSED_PARAMETER") kind: Int,
)

/** An animated size and the value it last started from. */
class SourceHolder(@JvmField val animation: AnimationController, @JvmField var lastValue: Long) : AnimationHolder {
    override val animatedValue get() = animation
}

/** Places the measured child: placing is accepted and ignored. */
class OffsetPlacementBlock(
    @JvmField val owner: Any?, @JvmField val lookaheadSize: Long, @JvmField val width: Int, @JvmField val height: Int,
    @JvmField val scope: MeasureContext, @JvmField val placeable: PlacedChild,
) : Function1<Any?, Any?> {
    override fun invoke(placementScope: Any?): Any? = Unit
}

object VectorConverters {
    /** IntSize (packed in a DelayArg) to a 2-D vector and back. */
    @JvmField val INT_SIZE = VectorConverter(
        { Vector2D(((it as DelayArg).packed shr 32).toFloat(), it.packed.toInt().toFloat()) },
        { val v = it as FloatVector; DelayArg((Math.round(v[0]).toLong() shl 32) or (Math.round(v[1]).toLong() and 0xFFFFFFFFL)) },
    )
}
