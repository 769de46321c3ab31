package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.meldenex.core.monetization.purchases.play.PlayPurchasesException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Decides premium from verified Play purchases and keeps it as "pro_entitlement" in the monetization preferences. */
class PurchasesManager(private val configuration: PurchasesConfiguration) {
    @JvmField val context: Context = configuration.context
    private val preferences = EntitlementStore(context).preferences
    /**
     * Starts from the stored value so premium is known before any query. A missing key means
     * false.
     */
    @JvmField val premium = MutableStateFlow(preferences.getBoolean("pro_entitlement", false))
    /**
     * The extra buffer lets tryEmit succeed without suspending while collectors lag. With no
     * collector, the value is dropped.
     */
    private val accepted = MutableSharedFlow<List<PurchaseInfo>>(extraBufferCapacity = 8)
    /**
     * SupervisorJob: one failed refresh doesn't cancel the others. Main.immediate runs at once
     * when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Not synchronized, so whenUpdated and onPurchasesUpdated must run on the same thread.
     */
    private val waiting = ArrayList<Function1<Boolean, *>>()

    fun updates(): Flow<List<PurchaseInfo>> = accepted

    fun process(info: PurchaseInfo, mode: ProcessingMode): Boolean =
        configuration.verifier.verify(info) && configuration.catalog.unlocksPremium(info.products)

    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A failed response grants nothing, but still emits and answers the waiting callbacks with
        // false.
        val granted = if (result.responseCode != BillingClient.OK) emptyList()
        else purchases.orEmpty().map(PurchaseMapper::toPurchaseInfo).filter { process(it, ProcessingMode.UPDATE) }
        // Only a grant is stored. An update without one never turns premium off; refresh can.
        if (granted.isNotEmpty()) store(true)
        accepted.tryEmit(granted)
        // Copied and cleared before calling, so a callback that registers again waits for the
        // following update.
        val answered = ArrayList(waiting)
        waiting.clear()
        answered.forEach { it(granted.isNotEmpty()) }
    }

    // The callback hears, at the next purchase update, whether it granted premium.
    fun whenUpdated(callback: Function1<Boolean, *>) {
        waiting += callback
    }

    // What the user owns decides premium; a failed query keeps the stored value.
    fun refresh() = scope.launch {
        val owned = try {
            EntitlementQueryLambda(2, null, 1)(this)
        } catch (e: PlayPurchasesException) {
            return@launch
        }
        store(owned)
    }

    private fun store(value: Boolean) {
        // apply writes in the background. premium changes at once, before the write lands.
        preferences.edit().putBoolean("pro_entitlement", value).apply()
        premium.value = value
    }
}
