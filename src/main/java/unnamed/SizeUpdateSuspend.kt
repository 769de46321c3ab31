/*
 * Packs a width and height into one Long and passes it to SizeUpdates.update on the target's size
 * state, suspending when that update suspends. It also records each item passed to process in
 * tracker.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

class SizeUpdateSuspend(
    val target: SizeTarget,
    val width: Float,
    val height: Float,
    completion: Continuation<Any?>?,
) : CoroutineLambda(2, completion), BinaryFunction {
    var started = false

    // What ResultDispatcher's kind 3 reads off its target: the items taken and the events posted.
    @JvmField val tracker = ResultTracker()
    @JvmField val events = EventPoster()

    /**
     * Returns the item unchanged after appending it to tracker.items.
     */
    fun process(item: Any?): Any? = item.also { tracker.items.add(it) }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<Any?>, value) as SizeUpdateSuspend).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return SizeUpdateSuspend(target, width, height, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // Both floats packed into one long, width in the high 32 bits.
            val l = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            started = true
            if (SizeUpdates.update(target.sizeState, l, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
