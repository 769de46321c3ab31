package unnamed

import android.content.SharedPreferences
import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.meldenex.core.monetization.purchases.play.PlayPurchasesException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex

// Billing client plumbing: PurchaseFlow's connection and acknowledgement pieces, and MonetizationStore's premium flow.

/** A billing connection being set up: callers wait for the setup result, or for the failure that ended it. */
class PendingConnection {
    /**
     * The result completes only once. Later complete or fail calls return false and change
     * nothing.
     */
    private val result = CompletableDeferred<BillingResult>()

    fun complete(setup: BillingResult) = result.complete(setup)

    /**
     * Suspends until setup finishes. If fail ran first, await throws the cause it was failed with.
     */
    suspend fun delayedAction(): BillingResult = result.await()

    /**
     * The handler runs once, with null on success or the failure's cause. If the result is already
     * complete, it runs at once.
     */
    fun onComplete(handler: (Throwable?) -> Unit) = result.invokeOnCompletion(handler)

    /**
     * The deferred fails with the error's cause, not with the error itself.
     */
    fun fail(error: ConnectionError) = result.completeExceptionally(error.cause)
}

typealias ConnectionError = FailedCompletion

/** Hears the billing setup for a RetryingRequest: the result completes the pending connection; a lost service clears it. */
class SessionDataSourceCollector(private val request: RetryingRequest, private val pending: PendingConnection) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        pending.complete(result)
    }

    override fun onBillingServiceDisconnected() {
        request.clearPending(pending)
    }
}

/** BillingService's client as RetryingRequest connects it. */
class BackoffPolicy(@Suppress("UNUSED_PARAMETER") kind: Byte) {
    /**
     * This always connects BillingService's shared client, and each call starts a new connection
     * attempt with the given listener.
     */
    fun startConnection(listener: BillingClientStateListener) = BillingService.billingClient.startConnection(listener)
}

/** BillingService's client as FlowCollectLambda ends it. */
class BillingClientWrapper(@JvmField val client: BillingConnection) {
    fun finish(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>): Any? {
        // Ending the connection does not suspend, so Unit goes straight back to the caller.
        client.endConnection()
        return Unit
    }
}

/** An action that FlowCollectLambda runs as one suspend step. */
class PendingAction(private val block: suspend () -> Any?) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun execute(action: PendingAction, completion: Continuation<*>): Any? =
            action.block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
    }
}

typealias PurchaseListener = PurchasesUpdatedListener

/** Acknowledges purchases in PurchaseFlow's scope: each token once, under its lock, with the pending ones kept by token. */
class PurchaseAcknowledger(@Suppress("UNUSED_PARAMETER") kind: Int) {
    /**
     * Every field starts null and must be set before the acknowledger is used.
     */
    var scope: CoroutineScope? = null
    var acknowledge: (suspend (String) -> BillingResult)? = null
    var logger: ((String, BillingResult) -> Unit)? = null
    var mutex: Mutex? = null
    var lock: Any? = null
    var pending: MutableMap<String, Any?>? = null
}

/**
 * Uses PlayBillingState's client, not BillingService's.
 */
suspend fun acknowledgeToken(purchaseToken: String): BillingResult = PlayBillingState.billingClient.acknowledgePurchase(purchaseToken)

object AckLogger {
    fun logPurchaseAck(purchaseToken: String, result: BillingResult) {
        // Logs the token with the numeric response code only, not the debug message.
        Log.i("Billing", "Acknowledged $purchaseToken: ${result.responseCode}")
    }
}

/** A Flow of one value. */
class ConstantFlow(value: Any?) : ValueFlow, Flow<Any?> by flowOf(value)

/** A flow mapped through a block: each upstream value is replaced by what the block gives for it. */
class FlowOperator(private val block: ScopeTask, @JvmField val upstream: ValueFlow, @Suppress("UNUSED_PARAMETER") kind: Byte) : ValueFlow {
    /**
     * Values pass through in order. A block that throws ends the collection with that error.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect { collector.emit(block.run(it)) }
}

/** A flow that, when it fails, ends with what the fallback gives for the error. */
class CatchingFlow(upstream: ValueFlow, fallback: ScopeTask, @Suppress("UNUSED_PARAMETER") kind: Byte) : ValueFlow,
    Flow<Any?> by upstream.catch({ emit(fallback.run(it)) })

/** The monetization preferences as flows: statusFlow gives whether "pro_entitlement" is set, at the start and at each change. */
class Dependencies(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope, @JvmField val prefs: SharedPreferences) {
    // The flow starts with null so the entitlement is read before any change. Every key change,
    // not only "pro_entitlement", re-reads it, so the same value can repeat.
    @JvmField val statusFlow = FlowOperator(LaunchedBlock(this, null, 4), ValueFlows.of(callbackFlow<String?> {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> trySend(key) }
        send(null)
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The awaitClose block holds the listener, which keeps it reachable while collecting even
        // though SharedPreferences holds listeners weakly. It is unregistered when the collector
        // stops.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }), 7)
}

/** MonetizationStore's blocks: kind 4 reads "pro_entitlement", kind 7 syncs the purchases into it. */
class LaunchedBlock(@JvmField val target: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @JvmField val kind: Byte) : ScopeTask() {
    /**
     * Any kind other than 4 is treated as the sync block, and target must then be a
     * MonetizationStore.
     */
    override suspend fun run(scope: Any?): Any? = when (kind.toInt()) {
        4 -> (target as Dependencies).prefs.getBoolean("pro_entitlement", false)
        else -> suspendCoroutineUninterceptedOrReturn<Any?> { completion -> (target as MonetizationStore).syncPurchases(Completion(completion)) }
    }

    // Hands the outcome of a decompiled suspend function back to a Kotlin caller.
    private class Completion(completion: Continuation<*>) : BaseContinuation(completion) {
        /**
         * The result is returned as it is, so Steps turns a wrapped failure into an exception for
         * the caller.
         */
        override fun invokeSuspend(result: Any?) = result
    }
}

/** When the premium flow fails, premium is off. */
class FallbackBlock(@Suppress("UNUSED_PARAMETER") target: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) : ScopeTask() {
    override suspend fun run(scope: Any?): Any? {
        // The argument here is the flow's error, not a scope, and it must be a Throwable.
        Log.w("Billing", "Premium state unavailable", scope as Throwable)
        return false
    }
}

/** Stores whether the user owns premium, as Play's purchases say; a failed query keeps the stored value. */
class PurchaseSyncBlock(private val store: MonetizationStore, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) : ScopeTask() {
    override suspend fun run(scope: Any?): Any? {
        val owned = try {
            // Errors other than PlayPurchasesException pass up to the caller.
            EntitlementQueryLambda(2, null, 1)(scope as CoroutineScope)
        } catch (e: PlayPurchasesException) {
            return Unit
        }
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        store.prefs.edit().putBoolean("pro_entitlement", owned).apply()
        return Unit
    }
}

/** MonetizationStore.syncPurchases' state across its suspension. */
class SyncContinuation(private val store: MonetizationStore, completion: Continuation<*>?) : BaseContinuation(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Int.MIN_VALUE sets only the sign bit, so the step bits of label stay intact. For
        // example, label 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        return store.syncPurchases(this)
    }
}
