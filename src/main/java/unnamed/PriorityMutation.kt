/*
 * Runs block under the owner's mutex after claiming currentMutation with a compare-and-set loop. A
 * claimer with lower priority than the running mutation is rejected with a CancellationException.
 * Otherwise the previous mutation's job is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

class PriorityMutation(
    private val priority: MutationPriority,
    private val owner: PriorityMutex,
    private val block: suspend () -> Any?
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val mutation = Mutation(priority, scope.coroutineContext[Job]!!)
        val current = owner.currentMutation
        // Replaces the running mutation and cancels it, unless it has a higher priority
        while (true) {
            val previous = current.get()
            // Only a strictly lower priority throws, so equal priority replaces the running
            // mutation.
            if (previous != null && mutation.priority < previous.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (current.compareAndSet(previous, mutation)) {
                if (previous != null) {
                    previous.job.cancel()
                }
                break
            }
        }
        return owner.mutex.withLock {
            try {
                block()
            } finally {
                // The slot is cleared only if it still holds this mutation, so a newer claimant is
                // not erased.
                current.compareAndSet(mutation, null)
            }
        }
    }
}
