/*
 * Keeps a dispatching flag set while a suspending block runs, and offers a static helper that
 * calls dispatch on each entry of a listener list. collectSuspend sets the flag, runs the block as
 * a task in a scope bound to the caller's continuation, and clears the flag in finally, so it is
 * reset whether the block returns or throws.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class AbstractDispatchLoop(
    public val source: DelayPolicy,
    public val collector: suspend (Any?) -> Any?,
    public var callback: DensityScope
) {

    public var dispatching: Boolean = false

    public val listeners: ListenerRegistry = ListenerRegistry(5)

    public suspend fun collectSuspend(block: suspend (Any?) -> Any?) {
        dispatching = true
        try {
            val task = ImageOperationContinuation(this, block, null, 7)
            // Runs the task in a scope bound to the caller's continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val scopeCoroutine = CollectCallback(continuation, continuation.context)
                StateEventCallback.callSafely(scopeCoroutine, true, scopeCoroutine, task)
            }
        } finally {
            dispatching = false
        }
    }

    companion object {
        @JvmStatic
        fun notifyListeners(listenerList: ListenerList) {
            val items = listenerList.items
            // Each item is cast to Listener before the call, so an item of any other type throws
            // ClassCastException and stops the remaining dispatches.
            for (i in 0 until items.size) {
                (items[i] as Listener).dispatch()
            }
        }
    }
}
