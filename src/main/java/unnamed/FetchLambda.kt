/*
 * Runs one cache fill: flags params as filling, runs scrollOffsetSync through the delay policy at
 * default priority, and then reports success or cancellation to the params callbacks.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.fetchLambda(
    params: CacheFillParams,
    cacheSource: CacheSource,
    options: CacheOptions,
    requestId: Long,
) {
    val callbacks = params.callbacks
    val cancellableCallback = CacheRequests.callbackFor(coroutineContext)
    var refreshException: CancellationException? = null
    try {
        params.isFilling = true
        params.delayPolicy.dispatchInContext(DispatchPriority.Default) {
            scrollOffsetSync(cacheSource, params, options, requestId, cancellableCallback)
        }

        callbacks.complete()
    } catch (cancel: CancellationException) {
        // Kept so finish can tell a cancelled fill apart from one that ended normally or with
        // another exception, which both pass null.
        refreshException = cancel
        throw cancel
    } finally {
        params.isFilling = false
        callbacks.finish(refreshException)
        params.isPending = false
    }
}
