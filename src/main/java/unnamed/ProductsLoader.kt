/*
 * Runs one of two billing queries as a suspending function picked by kind: kind 0 collects
 * existing in-app and subscription purchases, and any other kind fetches product details for the
 * configured in-app and subscription ids. Each query runs on Dispatchers.IO.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductsLoader(val kind: Byte) : suspend (CoroutineScope) -> Any {
    constructor(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Byte) : this(kind)


    override suspend fun invoke(scope: CoroutineScope): Any {
        return when (this.kind) {
            0.toByte() -> this.loadInApp()
            else -> this.loadOffering()
        }
    }

    suspend fun loadInApp(): List<ProductsData> {
        val purchases = withContext(Dispatchers.IO) {
            IabManager.queryPurchases("inapp")
        }
        // In-app purchases come first in the combined list, and each purchase is wrapped in its
        // own ProductsData.
        return purchases.plus(withContext(Dispatchers.IO) {
            IabManager.queryPurchases("subs")
        }).map(::ProductsData)
    }

    // Any failure other than cancellation is reported as a LoadFailure instead of being thrown.
    suspend fun loadOffering(): Any {
        return try {
            val inAppIds = listOf((IabManager.iabConfig.value as ProductIds).inApp.id)
            val inApp = withContext(Dispatchers.IO) {
                // A null details result counts as no products rather than as a failure.
                IabManager.queryProductDetails(inAppIds, "inapp")
            } ?: emptyList()
            val subsIds = listOf((IabManager.iabConfig.value as ProductIds).subs.id)
            val subs = withContext(Dispatchers.IO) {
                IabManager.queryProductDetails(subsIds, "subs")
            } ?: emptyList()
            LoadSuccess(Offering(inApp, subs))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoadError("Failed to get offering", e)
        }
    }
}
