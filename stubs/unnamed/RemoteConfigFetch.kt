// Stand-in for Firebase Remote Config's fetch-and-activate chain and the Tasks API pieces it uses: no server, so a fetch brings nothing and activation changes nothing.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

fun interface ChainContinuation {
    fun then(task: PendingTask): PendingTask
}

fun interface SuccessContinuation {
    fun then(result: Any?): PendingTask
}

enum class ImmediateExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}

// The fetch after the cache read: the settings and headers are the request's, but there is no server to send it to.
class FetchContinuation(val handler: FetchHandler, val minimumInterval: Long, val headers: Map<Any?, Any?>) : ChainContinuation {
    override fun then(task: PendingTask): PendingTask = TaskUtils.forResult(null)
}

// Activation of the fetched values: none were fetched, so the active values stay (false: nothing changed).
class ActivateContinuation(val config: RemoteConfigClient) : SuccessContinuation {
    override fun then(result: Any?): PendingTask = TaskUtils.forResult(false)
}

// The step between fetch and activate, which drops the fetch response.
fun TaskCallback(kind: Int) = SuccessContinuation { TaskUtils.forResult(null) }

object TaskAwait {
    @JvmStatic
    fun await(task: PendingTask, completion: Continuation<Any?>): Any? =
        suspend { awaitTask(task) }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun awaitTask(task: PendingTask): Any? = suspendCancellableCoroutine { cont ->
        task.addListener { done ->
            if (done.isSuccessful) cont.resume(done.result) else cont.resumeWithException(done.exception ?: CancellationException())
        }
    }
}
