/*
 * Tracks a purchase check: init calls refresh, and checkPurchases loads purchase records under
 * queryTimeout and reports through onCancelRequested, moving from LOADING to a failed or loaded
 * status. Requested products are split by whether any record's product id matches, and the matched
 * products are published.
 */
package unnamed

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow

class PurchaseFlowHolder(actionFactory: ActionFactory) : qp4() {
    val scope: pr0 = co1.a
    val scopedAction: sf1 = actionFactory.create(vn0.w(this))
    @JvmField
    var session: PurchaseSession? = null
    val purchaseInfo = StateField(null, e0(this, 21.toByte()), 6)
    val onConfirm = StateField(LoadStatus.IDLE, null, 14)
    val onConfirmPolicy = StateField(LoadStatus.IDLE, null, 14)
    val onCancelRequested = StateField(LoadStatus.IDLE, null, 14)
    val canExit = StateField(false, null, 14)
    val billingRepository = MonetizationStore(actionFactory.application, vn0.w(this))
    val primary = MutableStateFlow<EntitlementType?>(null)
    val secondary = MutableStateFlow<OfferState>(OfferState.Loading)
    val clientProvider = co1.client
    val ownershipHandler = OwnershipHandler { canExit.set(true) }
    val queryTimeout = 10.seconds

    init {
        refresh()
    }

    // Loads the purchase records and splits the given products into matched and unmatched ones
    suspend fun checkPurchases(requestedProducts: List<ProductItem>) {
        onCancelRequested.set(LoadStatus.LOADING)
        val purchases: Collection<PurchaseRecord>
        try {
            purchases = withTimeout(queryTimeout, q43(this, null, 0.toByte()))
        } catch (e: TimeoutCancellationException) {
            onCancelRequested.set(FailedStatus(1, e))
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onCancelRequested.set(FailedStatus(1, e))
            return
        }
        val purchasedProductsStrings = purchases.map { it.productId }
        // For example, requested [A, B] with one record for A gives matched [A] and unmatched [B].
        val matched = requestedProducts.filter { product ->
            purchasedProductsStrings.any { isSameProduct(product.details.id, it) }
        }
        val unmatched = requestedProducts.filterNot { product ->
            purchasedProductsStrings.any { isSameProduct(product.details.id, it) }
        }
        // purchaseInfo changes only for a mixed result; when all or none match it keeps its value.
        if (matched.isNotEmpty() && unmatched.isNotEmpty()) {
            purchaseInfo.set(b70.i0(unmatched).product)
        }
        // Published even when nothing matched, as an empty list rather than a failure.
        onCancelRequested.set(LoadedStatus(matched.map { it.product }))
    }

    suspend fun handleEntitlements(entitlements: List<Entitlement>) = checkPurchases(entitlements)

    fun refresh() {
        l80.w(vn0.w(this), null, q43(this, null, 2.toByte()), 3)
    }

    suspend fun runWithTimeout(key: String, timeout: Duration, value: Long) {
        try {
            // Only a timeout is ignored; other exceptions from the block reach the caller.
            withTimeout(timeout, v(this, value, key, null, 2.toByte()))
        } catch (ignored: TimeoutCancellationException) {
        }
    }

    companion object {
        @JvmField
        val factory: ts1 = us1().run {
            a(PurchaseFlowHolder::class, i43(3.toByte()))
            b()
        }
    }
}
