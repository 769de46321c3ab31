/*
 * Moves a PlaylistCursor one step back or forward, or scrolls it, as a hand-written single-step
 * coroutine body. invoke builds a fresh copy through create and runs its first step at once. The
 * started flag tells invokeSuspend whether it is starting out or being resumed after a suspended
 * move or scroll; on resumption it only checks the result for failure.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

/**
 * Mode 0 moves [target] one position back, mode 1 one position forward,
 * any other mode runs a scroll action on it.
 */
class NeighborPrefetchSuspend(
    val target: PlaylistCursor,
    completion: Continuation<Any?>?,
    val mode: Byte,
) : CoroutineLambda(2, completion), BinaryFunction {
    /**
     * Set before the move or scroll call, so a resumed call skips straight to the failure check.
     */
    var started = false

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<Any?>, value) as NeighborPrefetchSuspend).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        // Any mode other than 0 or 1 becomes 2, so every copy keeps the scroll branch.
        return when (mode.toInt()) {
            0 -> NeighborPrefetchSuspend(target, completion, 0)
            1 -> NeighborPrefetchSuspend(target, completion, 1)
            else -> NeighborPrefetchSuspend(target, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
            return Unit
        }
        ResultChecks.throwOnFailure(result)
        started = true
        when (mode.toInt()) {
            0 -> {
                // The bounds check makes an edge move a no-op that returns Unit; for example, at
                // index 0 nothing happens.
                if (target.currentIndex() - 1 >= 0 &&
                    PlaylistPosition.moveTo(target, target.currentIndex() - 1, this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                // With 5 items at index 4, 4 + 1 < 5 is false, so nothing moves and Unit is
                // returned.
                if (target.currentIndex() + 1 < target.count() &&
                    PlaylistPosition.moveTo(target, target.currentIndex() + 1, this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }

            else -> {
                if (PlaylistPosition.scroll(
                        target,
                        ScrollPriority.Default,
                        ScrollAction(2, null, 1),
                        this,
                    ) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        return Unit
    }
}
