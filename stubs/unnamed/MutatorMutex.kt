// Stands in for Compose foundation's MutatorMutex (and material3's copy): a mutation of equal or higher priority cancels the running one, then takes the mutex.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

enum class MutationPriority { Default, UserInput, PreventUserInput }

class Mutation(@JvmField val priority: MutationPriority, @JvmField val job: Job)

class PriorityMutex {
    @JvmField val currentMutation = AtomicReference<Mutation?>(null)
    @JvmField val mutex = Mutex()

    fun acquire(mutation: Mutation) {
        while (true) {
            val previous = currentMutation.get()
            if (previous != null && mutation.priority < previous.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutation.compareAndSet(previous, mutation)) {
                previous?.job?.cancel()
                return
            }
        }
    }

    suspend fun enqueue(priority: MutationPriority, block: suspend () -> Any?): Any? =
        coroutineScope { PriorityMutation(priority, this@PriorityMutex, block)(this) }
}

typealias MutationQueue = PriorityMutex
typealias InternalPriorityMutex = PriorityMutex
typealias InternalMutation = Mutation
