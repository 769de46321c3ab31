// Stands in for the lock a Compose drag takes to keep user input out while it runs (over MutatorMutex's priorities).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

typealias InputPriority = MutationPriority

class InputLock {
    private val mutex = Mutex()

    /**
     * Priority is ignored, so a waiting lock never cancels the holder as MutatorMutex does.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun lock(priority: MutationPriority) = mutex.lock()

    fun acquire(priority: MutationPriority, completion: Continuation<*>): Any? =
        @Suppress("UNCHECKED_CAST") (::lock as Function2<MutationPriority, Continuation<*>, Any?>).invoke(priority, completion)

    fun isHeld(): Boolean = mutex.isLocked

    fun release() = mutex.unlock()
}
