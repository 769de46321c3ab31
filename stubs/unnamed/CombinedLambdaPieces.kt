// Stands in for the Compose and Room pieces CombinedSuspendLambda's bodies name: drag events, gesture scopes, an Animatable, scroll capture, snackbars and a transaction session; no pointer input arrives, animations end at once and a snackbar is dismissed at once.
package unnamed

import android.view.ScrollCaptureSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitCancellation

@Suppress("UNCHECKED_CAST")
private fun startSuspend(completion: Any?, body: suspend () -> Any?): Any? =
    body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

interface InputScope
interface EventScope
interface DragScopeReceiver
class CaptureTarget
class CaptureOptions

/** The pointer-input scope as a gesture block's receiver. */
class ScopeAdapter(@JvmField val scope: InputScope?)

/** A gesture loop: it waits for pointer events, and none arrive. */
class GestureBlock(
    @JvmField val scope: Any?, @JvmField val adapter: ScopeAdapter?, @JvmField val onGesture: ThreeArgFunction?,
    @JvmField val onEvent: OneArgFunction?, completion: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, completion: Any?): Any? = startSuspend(completion) { awaitCancellation() }
}

/** Kind 0 waits in its scope until cancelled; kind 6 runs a session's block. */
class BlockLambda(
    @JvmField val first: Any?, @JvmField val block: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    completion: Any?, @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    constructor(first: Any?, block: Any?, third: Any?, completion: Any?, kind: Byte) : this(first, block, third, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        if (kind.toInt() == 6) (block as Function2<Any?, Any?, Any?>).invoke(scope, completion)
        else startSuspend(completion) { awaitCancellation() }
}

/** The drag handler a drag node runs with its receiver and axis. */
class CapturingLambda(@JvmField val receiver: DragScopeReceiver?, @JvmField val node: DragHandlerNode?, @JvmField val orientation: AxisOrientation?, @JvmField val kind: Byte)

typealias DragHandlerNode = DragNode
typealias AxisOrientation = ScrollAxis

sealed class DragEvent
class DragDeltaEvent(@JvmField val delta: Long) : DragEvent()
/** [velocity]: x and y packed as float bits, x in the high 32 bits. */
class DragStopEvent(@JvmField val velocity: Long) : DragEvent()
object DragCancelEvent : DragEvent()

object DragDefaults {
    @JvmField val noOpCallback: Function3<Any?, Any?, Any?, Any?> = { _, _, _ -> kotlin.Unit }
}

object VelocityMath {
    @JvmStatic fun horizontalComponent(velocity: Long): Float = Float.fromBits((velocity shr 32).toInt())
    @JvmStatic fun verticalComponent(velocity: Long): Float = Float.fromBits(velocity.toInt())
    @JvmStatic fun x(velocity: Long) = horizontalComponent(velocity)
    @JvmStatic fun y(velocity: Long) = verticalComponent(velocity)
    @JvmStatic fun scale(factor: Float, velocity: Long): Long =
        ((factor * horizontalComponent(velocity)).toRawBits().toLong() shl 32) or
            ((factor * verticalComponent(velocity)).toRawBits().toLong() and 0xFFFFFFFFL)
}

typealias AnimationSpecification = AnimationSpec

object AnimationDefaults {
    @JvmField val defaultSpec = AnimationSpecification()
}

/** Animatable: an animation to a target ends at once on it. */
class AnimatedValue(initial: Any?) {
    @JvmField val valueState = StateCell(initial)
    val targetState: StateCell get() = valueState

    fun currentValue(): Any? = valueState.getValue()

    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    suspend fun animateTo(target: Any?, spec: Any? = null) = valueState.setValue(target)

    @Suppress("RedundantSuspendModifier")
    suspend fun stop() = Unit

    companion object {
        /**
         * The value is set at once and Unit returned, where Compose's Animatable.animateTo
         * suspends through the animation and returns an AnimationResult.
         */
        @JvmStatic fun animateTo(value: AnimatedValue, target: Any?, spec: AnimationSpecification?, listener: Any?, completion: Continuation<*>, mask: Int): Any? {
            value.valueState.setValue(target)
            return kotlin.Unit
        }
    }
}

typealias IntBounds = PixelRect

/** Scroll capture: nothing is drawn, so the captured area is empty. */
class ScrollCaptureHandler {
    fun captureImage(session: ScrollCaptureSession?, bounds: IntBounds, completion: Continuation<*>): Any? =
        PixelRect(bounds.left, bounds.top, bounds.left, bounds.top)
}

enum class MessageLength { Short, Long, Indefinite }
enum class MessageResult { Dismissed, ActionPerformed }

object MessageLengths {
    @JvmStatic fun from(length: Int): MessageLength = MessageLength.values()[length]
}

class SnackAction(@JvmField val label: String?, @JvmField val callback: Function0<*>)

/** A snackbar to show: [length] 0 short, 1 long, 2 indefinite. */
class SnackMessage(@JvmField val tag: Any?, @JvmField val text: String?, @JvmField val length: Int, @JvmField val action: SnackAction?)

typealias MessageHost = SnackbarHost

/** A transaction session: the context its scope runs in and the dispatcher its blocks run on. */
class WorkSession(@JvmField val scopeContext: CoroutineContext, @JvmField val dispatcher: CoroutineDispatcher)

class TaskToken

class SessionManager {
    private val tasks: MutableSet<Any?> = java.util.Collections.synchronizedSet(HashSet())
    fun tasks(): MutableSet<Any?> = tasks
}

/** A session's block: it holds the session for the work it runs. */
class SessionBlock(@JvmField val session: WorkSession?, completion: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = kotlin.Unit
}

object SuspendUtils {
    @JvmStatic fun runIn(scope: InputScope?, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>): Any? = block.invoke(scope, completion)

    /** The failure as an outcome, reported first. */
    @JvmStatic fun failure(logger: ImageLogger?, error: Throwable, message: String): Outcome {
        logger?.report(error)
        return OutcomeFailure(message, error)
    }
}
