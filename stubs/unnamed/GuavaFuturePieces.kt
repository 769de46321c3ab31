// Stand-ins for Guava AbstractFuture's internal atomic helper, waiter and listener nodes (not public in the served library).
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class WaitNode

class ListenerNode

open class FutureState

abstract class RuntimeHelper(kind: Int) {
    abstract fun putThread(node: WaitNode, thread: Thread?)

    abstract fun putNext(node: WaitNode, next: WaitNode?)

    abstract fun casWaiters(future: FutureState, expect: WaitNode?, update: WaitNode?): Boolean

    abstract fun casListeners(future: FutureState, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun casValue(future: FutureState, expect: Any?, update: Any?): Boolean

    companion object {
        // Compose's mutableStateOf, which AnimationController reaches under this name.
        @JvmStatic fun stateOf(value: Any?): StateCell = StateFactory.mutableStateOf(value)
    }
}

object UpdaterOps {
    // compareAndSet that retries a spurious failure while the field still holds the expected value.
    @JvmStatic
    fun compareAndSet(updater: AtomicReferenceFieldUpdater<Any, Any?>, target: Any, expect: Any?, update: Any?): Boolean {
        while (!updater.compareAndSet(target, expect, update)) {
            if (updater.get(target) !== expect) return false
        }
        return true
    }
}
