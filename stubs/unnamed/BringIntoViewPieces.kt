// Stands in for the pieces of Compose's bring-into-view node that FetchLambda names: its pending requests, the
// scroll that brings content into view (no content moves here, so it ends at once) and the scroll call's suspend form.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job

interface CacheSource

interface CacheOptions

/** The requests waiting for their content to come into view; none waits here, as nothing asks. */
class CacheCallbacks {
    fun complete() = Unit

    @Suppress("UNUSED_PARAMETER")
    fun finish(cause: Throwable?) = Unit
}

class CacheFillParams(@JvmField val callbacks: CacheCallbacks, @JvmField val delayPolicy: DelayPolicy) {
    @JvmField var isFilling = false
    @JvmField var isPending = false
}

object CacheRequests {
    @JvmStatic fun callbackFor(context: CoroutineContext): Job? = context[Job]
}

@Suppress("UNUSED_PARAMETER")
suspend fun scrollOffsetSync(source: CacheSource, params: CacheFillParams, options: CacheOptions, requestId: Long, job: Job?) = Unit

/** DelayPolicy.dispatchInContext called from a suspend function with its block. */
suspend fun DelayPolicy.dispatchInContext(priority: DispatchPriority, block: suspend Any?.() -> Unit): Any? =
    suspendCoroutineUninterceptedOrReturn { c ->
        @Suppress("UNCHECKED_CAST")
        dispatchInContext(priority, block as Function2<Any?, Any?, Any?>, object : ContinuationBase(c) {
            override fun invokeSuspend(result: Any?): Any? = result
        })
    }
