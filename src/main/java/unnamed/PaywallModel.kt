package unnamed

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.meldenex.core.monetization.purchases.play.PlayPurchasesException
import java.util.function.Supplier
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The paywall's own logic (PurchaseFlowHolder): its products, their loading and the purchase action.

/** The periods that the paywall's products grant: the in-app product is lifetime, the subscription's base plans the rest. */
enum class BillingPeriod {
    LIFETIME, WEEKLY, MONTHLY, ANNUAL;

    /**
     * Only one-unit periods map; e.g. "P3M" or "P6M" gives null.
     */
    companion object {
        // Play gives a base plan's period in ISO 8601.
        fun of(iso: String): BillingPeriod? = when (iso) {
            "P1W" -> WEEKLY
            "P1M" -> MONTHLY
            "P1Y" -> ANNUAL
            else -> null
        }
    }
}

typealias EntitlementType = BillingPeriod

/** A product to buy: Play's details, the offer to take (a base plan's token, or the product's own) and the period it grants. */
class ProductDetail(@JvmField val productDetails: ProductDetails, @JvmField val offerToken: String?, @JvmField val d: BillingPeriod?) {
    /**
     * Read from the raw JSON; an absent productId gives an empty string.
     */
    val id: String get() = productDetails.json.optString("productId")
}

/** What the paywall offers: the in-app products as lifetime, then the subscriptions by their base plan's period. */
class Offering(inApp: List<ProductDetails>, subs: List<ProductDetails>) {
    /**
     * In-app entries come first; e.g. one in-app and two subs give three, with the lifetime one at
     * index 0. An unrecognised billingPeriod leaves a null period.
     */
    @JvmField val a: List<ProductDetail> = inApp.map { ProductDetail(it, null, BillingPeriod.LIFETIME) } +
        subs.map { ProductDetail(it, it.offerDetails()?.offerToken, BillingPeriod.of(it.json.optString("billingPeriod"))) }
}

/** An owned purchase, as the paywall checks it against its products. */
class ProductsData(@JvmField val a: Purchase) {
    /**
     * Only the purchase's first product counts; a purchase listing none gives null.
     */
    val productId: String? get() = a.products.firstOrNull()
}

typealias PurchaseRecord = ProductsData

/** A paywall entitlement: the period it grants and the product that grants it. */
class Entitlement(@JvmField val a: EntitlementType, @JvmField val product: ProductDetail) {
    val details: ProductDetail get() = product
}

typealias ProductItem = Entitlement

/**
 * A null purchasedId never matches.
 */
fun isSameProduct(productId: String, purchasedId: String?) = productId == purchasedId

class ProductId(@JvmField val id: String)

/** The Play products that the paywall sells. */
class ProductIds(@JvmField val inApp: ProductId, @JvmField val subs: ProductId)

/** The app's in-app billing queries, over BillingService's client. */
object IabManager {
    @JvmField val iabConfig = StateFlowBox(ProductIds(ProductId(ProductCatalog.LIFETIME), ProductId(ProductCatalog.SUBSCRIPTION)))

    @Suppress("UNCHECKED_CAST")
    suspend fun queryPurchases(productType: String): List<Purchase> = PurchaseQueryCoroutine(productType)() as List<Purchase>

    suspend fun queryProductDetails(productIds: List<String>, productType: String): List<ProductDetails>? {
        val result = PlayBillingState.billingClient.queryProductDetails(productIds, productType)
        // Any code other than OK (0) throws, and the exception carries that code.
        if (result.billingResult.responseCode != 0) {
            throw PlayPurchasesException("Failed to query product details", result.billingResult.responseCode)
        }
        // May be null even on OK, so callers must allow for that.
        return result.productDetailsList
    }

    suspend fun queryOwnedProducts(): List<ProductsData> = ProductsLoader(0).loadInApp()
}

/** The state of a paywall check: idle, loading, loaded (the products found) or failed (a code and the cause). */
open class LoadStatus {
    companion object {
        /**
         * IDLE and LOADING are single shared instances, so compare them by identity.
         */
        @JvmField val IDLE = LoadStatus()
        @JvmField val LOADING = LoadStatus()
    }
}

class LoadedStatus(@JvmField val products: List<Any?>) : LoadStatus()

class FailedStatus(@JvmField val code: Int, @JvmField val error: Throwable) : LoadStatus()

/** The paywall's offering as it loads: Loading, Success (its entitlements) or Failure (a code and the cause). */
sealed class OfferState {
    object Loading : OfferState()
    class Success(@JvmField val value: Any?) : OfferState()
    class Failure(@JvmField val code: Int, @JvmField val cause: Throwable?) : OfferState()
}

object Constants2 {
    // How long the paywall waits for its offering.
    val a = 10.seconds
}

fun interface OwnershipHandler {
    fun onOwned()
}

/** The holder's own suppliers: Play's client for ownership checks. */
object co1 {
    @JvmField val a = BillingService.connectedClient

    @JvmField val client = Supplier { IabManager }
}

/** The premium purchase from a screen: Play's details of the lifetime product, then its purchase flow; the callback hears whether premium was granted. */
object PremiumPurchase {
    @JvmStatic
    fun start(scope: CoroutineScope, activity: Activity, purchases: PurchasesManager, callback: Function1<Boolean, *>) = scope.launch(Dispatchers.Main.immediate) {
        val result = try {
            // No product, or an empty list, means no flow starts and the callback gets false.
            IabManager.queryProductDetails(listOf(ProductCatalog.LIFETIME), "inapp").orEmpty().firstOrNull()
                ?.let { PurchaseFlow.launchPurchaseFlow(activity, ProductDetail(it, null, BillingPeriod.LIFETIME)) as BillingResult? }
        } catch (e: PlayPurchasesException) {
            null
        }
        // OK only means the flow started; the callback then waits on the purchases manager's
        // update.
        if (result?.responseCode == BillingClient.OK) purchases.whenUpdated(callback) else callback(false)
    }
}
