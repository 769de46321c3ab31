/*
 * Claims the owner's current slot through acquire, then runs block under the owner's mutex.
 * Afterwards it clears the slot, unless a newer mutation has replaced it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

class QueuedMutation(
    private val priority: MutationPriority,
    private val owner: InternalPriorityMutex,
    private val block: suspend () -> Any?
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // The scope must contain a Job; otherwise !! throws.
        val mutation = InternalMutation(priority, scope.coroutineContext[Job]!!)
        owner.acquire(mutation)
        return owner.mutex.withLock {
            try {
                block()
            } finally {
                owner.currentMutation.compareAndSet(mutation, null)
            }
        }
    }
}
