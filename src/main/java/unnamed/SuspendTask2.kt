/*
 * Packs five unrelated suspend routines into one class; mode chooses which one invoke runs, and
 * first and second are cast to whatever that routine needs. timeoutMillis changes meaning with the
 * mode: a press value, an offset, or a polling interval. The two typed constructors fix modes 3
 * and 1, and the general one takes any mode with no host.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Five suspend blocks sharing one class; [mode] picks the block that [invoke] runs.
 */
class SuspendTask2 private constructor(
    val mode: Byte,
    val first: Any?,
    val timeoutMillis: Long,
    val second: Any?,
    val host: TaskHost?
) {
    /**
     * This is the only constructor that supplies a host, which mode 3 dereferences with !!.
     */
    constructor(host: TaskHost, timeoutMillis: Long, runner: RequestRunner, request: TaskRequest) :
        this(3, runner, timeoutMillis, request, host)

    constructor(animator: OffsetAnimator, animationSpec: OffsetAnimationSpec, timeoutMillis: Long) :
        this(1, animator, timeoutMillis, animationSpec, null)

    constructor(first: Any?, timeoutMillis: Long, second: Any?, mode: Byte) :
        this(mode, first, timeoutMillis, second, null)

    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> {
                val emitter = second as InteractionEmitter
                (first as Job).join()
                val press = PressStart(timeoutMillis)
                val release = PressRelease(press)
                emitter.emit(press)
                emitter.emit(release)
            }
            1 -> {
                val animator = first as OffsetAnimator
                val animatable = animator.animatable
                try {
                    val running = animatable.isRunning
                    var spec = second as OffsetAnimationSpec
                    // While an animation is already running, any spec other than a spring is
                    // replaced by OffsetSpecs.fallback.
                    if (running) {
                        spec = if (spec is SpringOffsetSpec) spec else OffsetSpecs.fallback
                    }
                    // Only an idle animatable is first snapped to the offset, followed by the snap
                    // callback. The target then adds the offset to the current value.
                    if (!animatable.isRunning) {
                        animatable.snapTo(OffsetValue(timeoutMillis))
                        animator.snapCallback.run()
                    }
                    val target = animatable.value + OffsetValue(timeoutMillis)
                    animatable.animateTo(target, spec, block = OffsetStep(animator, target))
                    // The in-progress flags are cleared only when animateTo returns normally. A
                    // cancelled animation leaves them as they were.
                    animator.inProgressState.value = false
                    animator.inProgress = false
                } catch (e: CancellationException) {
                    // A cancelled animation ends quietly.
                }
            }
            2 -> {
                val holder = first as PurchaseFlowHolder
                // Polls the owned products until the expected one shows up or the scope ends.
                while (scope.isActive) {
                    val productIds = try {
                        val client = holder.clientProvider.get()
                        client.queryOwnedProducts().map { it.productId }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the loop ends with the scope. Any other
                        // failure counts as owning nothing, and polling retries after the delay.
                        throw e
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    val productId = second as String
                    if (productIds.any { it == productId }) {
                        holder.ownershipHandler.onOwned()
                        // Polling stops right after the owned product is reported.
                        return
                    }
                    delay(timeoutMillis)
                }
            }
            3 -> {
                // The optional prelude runs before the request is handed to the runner.
                host!!.prelude?.invoke()
                val runner = first as RequestRunner
                val request = second as TaskRequest
                runner.run(request)
            }
            else -> {
                val emitter = second as InteractionEmitter?
                val state = first as MutableValue
                // An earlier press still held in state is cancelled and cleared before the new
                // press is emitted and stored. With a null emitter, only the state changes.
                val previous = state.value as PressStart?
                if (previous != null) {
                    val cancel = PressCancel(previous)
                    emitter?.emit(cancel)
                    state.value = null
                }
                val press = PressStart(timeoutMillis)
                emitter?.emit(press)
                state.value = press
            }
        }
    }
}
