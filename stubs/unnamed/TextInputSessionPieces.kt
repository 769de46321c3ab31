// Stands in for Compose's platform text-input pieces that ViewBinder names: the text-input service, an input method's request, its session (here the scope it runs in, which ending the session cancels) and the session mutex, which cancels the previous session before the new one runs.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

interface TextInputService

interface SessionRequest

class InputSessionInitializer(@JvmField val request: SessionRequest, @JvmField val owner: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    (CoroutineScope) -> Any? {
    override fun invoke(scope: CoroutineScope): Any? = scope
}

class SessionMutexBlock(
    private val initializer: (CoroutineScope) -> Any?,
    private val holder: AtomicReference<Any?>,
    private val session: Function2<*, *, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val job = scope.coroutineContext.job
        val value = initializer(scope)
        (holder.getAndSet(job) as Job?)?.cancelAndJoin()
        try {
            @Suppress("UNCHECKED_CAST")
            return (session as suspend (Any?) -> Any?)(value)
        } finally {
            holder.compareAndSet(job, null)
        }
    }
}
