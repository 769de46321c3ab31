package unnamed

import android.app.Activity
import kotlinx.coroutines.CompletableDeferred

/** Holds the consent gate, its request parameters and the store the answer goes to. */
class RequestCoordinator(@JvmField val gate: Any?, @JvmField val params: Any?, @JvmField val sinkOwner: Any?)

/** The consent info update's listeners: either way the waiting caller goes on. */
@Suppress("UNUSED_PARAMETER")
class SuccessCallback(private val activity: Activity?, private val completion: CompletableDeferred<in Unit>, kind: Byte) {
    /**
     * Completing an already completed deferred does nothing, so a second callback leaves the first
     * result in place.
     */
    fun onUpdated() { completion.complete(Unit) }
}

@Suppress("UNUSED_PARAMETER")
class FailureCallback(private val completion: CompletableDeferred<in Unit>, kind: Byte) {
    /**
     * The error is dropped, and the waiter gets the same Unit as on success.
     */
    fun onFailed(error: Any?) { completion.complete(Unit) }
}
