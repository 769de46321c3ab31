// Stands in for Compose foundation's MutatorMutex (and material3's copy): a mutation of equal or higher priority cancels the running one, then takes the mutex.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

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

private val mutateStep: suspend (MutateBlock, CoroutineScope) -> Any? = { block, scope -> block.run(scope) }

/** mutateWith's body, run in coroutineScope: the mutation takes its place by priority, then runs the block on the receiver under the mutex. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class MutateBlock(
    private val priority: MutationPriority?,
    private val mutex: PriorityMutex,
    private val block: Function2<*, *, *>?,
    private val receiver: Any?,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = (mutateStep as Function3<Any?, Any?, Any?, Any?>).invoke(this, scope, completion)

    internal suspend fun run(scope: CoroutineScope): Any? {
        val mutation = Mutation(priority ?: MutationPriority.Default, scope.coroutineContext[Job]!!)
        mutex.acquire(mutation)
        return mutex.mutex.withLock {
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { (block as Function2<Any?, Any?, Any?>).invoke(receiver, it) }
            } finally {
                mutex.currentMutation.compareAndSet(mutation, null)
            }
        }
    }
}
