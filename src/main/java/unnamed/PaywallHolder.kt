package unnamed

import android.app.Activity
import android.app.Application
import androidx.lifecycle.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The paywall view model's (PurchaseFlowHolder's) purchase action, suspend blocks and initializer.

/** A purchase that the paywall starts: the screen it runs from and the product. */
class PurchaseSession(@JvmField val activity: Activity, @JvmField val product: ProductDetail)

/** Makes the paywall's purchase action: in the given scope, it buys a session's product through PurchaseFlow. */
class ActionFactory(@JvmField val application: Application) {
    fun create(scope: CoroutineScope): Callback2 = object : Callback2 {
        // Any argument other than a PurchaseSession throws ClassCastException.
        override fun invoke(session: Any?) = (session as PurchaseSession).let {
            // The purchase flow's result is not returned; invoke gives back only the launched Job.
            scope.launch { PurchaseFlow.launchPurchaseFlow(it.activity, it.product) }
        }
    }
}

/** The paywall's suspend blocks: kind 0 reads the owned purchases, kind 2 loads the offering. */
class q43<T>(private val holder: PurchaseFlowHolder, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> T {
    /**
     * Every kind other than 0 goes to SubscriptionTimeoutCoroutine; the result is cast to T
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): T =
        (if (kind == 0.toByte()) holder.clientProvider.get().queryOwnedProducts() else SubscriptionTimeoutCoroutine(holder, kind).run()) as T
}

/** Keeps a value under a key in the paywall's store. */
class v(private val holder: PurchaseFlowHolder, private val value: Long, private val key: String, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // apply() writes to disk asynchronously, but a read right after already sees the new
        // value.
        holder.billingRepository.prefs.edit().putLong(key, value).apply()
    }
}

/** The paywall view model's initializer: it makes the holder for the application in the creation extras. */
class i43(@Suppress("UNUSED_PARAMETER") kind: Byte) : (CreationExtras) -> PurchaseFlowHolder {
    /**
     * The application is null when the factory supplies none, and the cast then throws.
     */
    override fun invoke(extras: CreationExtras) = PurchaseFlowHolder(ActionFactory(extras[CreationExtras.APPLICATION_KEY] as Application))
}
