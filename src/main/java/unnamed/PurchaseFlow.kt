/*
 * Keeps one process-wide purchase setup, built when the object is first used. The acknowledger and
 * the retrying request share a coroutine scope backed by a SupervisorJob, so a failing child job
 * does not cancel the others. launchPurchaseFlow wraps the product and activity in a
 * PurchaseFlowCoroutine and runs it through retryingRequest.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object PurchaseFlow {

    private val scope = CoroutineScope(SupervisorJob() + ScopeDispatcher.instance)
    /**
     * sessionStore and purchaseListener start null, and nothing in this object assigns them.
     */
    var sessionStore: SessionStore? = null
    var purchaseListener: PurchaseListener? = null
    val billingClient = PurchaseAcknowledger(0).apply {
        this.scope = PurchaseFlow.scope
        this.acknowledge = ::acknowledgeToken
        this.logger = AckLogger::logPurchaseAck
        this.mutex = MutexState()
        this.lock = Any()
        this.pending = mutableMapOf()
    }
    val errorMapper = Logger(11.toByte())
    val retryingRequest = run {
        val handlerConfig = HandlerConfig(17.toByte())
        val backoff = BackoffPolicy(5.toByte())
        val requestTimeout = CoroutinesKt.timeout(30, TimeUnit2.SECONDS)
        RetryingRequest().apply {
            this.scope = PurchaseFlow.scope
            this.handler = handlerConfig
            this.backoffPolicy = backoff
            this.timeout = requestTimeout
            this.lock = Any()
        }
    }

    suspend fun launchPurchaseFlow(activity: Activity, productDetail: ProductDetail): Any? {
        return retryingRequest.invoke(PurchaseFlowCoroutine(productDetail, activity))
    }
}
