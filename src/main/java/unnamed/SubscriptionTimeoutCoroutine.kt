/*
 * Loads subscription products and publishes them as entitlement states through the holder's
 * primary and secondary. A variant other than 0 or 1 emits Loading on secondary, then reruns this
 * class with variant 1 under a timeout. It maps that outcome to a Failure or a Success. For a
 * product list, secondary receives all entitlements, primary receives one preferred type, and the
 * holder then handles the list.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withContext
import unnamed.OfferState.Failure
import unnamed.OfferState.Loading
import unnamed.OfferState.Success

class SubscriptionTimeoutCoroutine(val holder: PurchaseFlowHolder, val variant: Byte) {
    // Variants 0 and 1 load products; any other variant runs variant 1 under a timeout
    // and publishes the resulting entitlements.
    suspend fun run(): Any? {
        return when (variant.toInt()) {
            0, 1 -> {
                holder.billingRepository.purchaseFlow()
                withContext(CoroutineDefaults.u, ProductsLoader(2, null, variant))
            }
            else -> {
                this.runSubscriptionTimeout()
            }
        }
    }

    private suspend fun runSubscriptionTimeout() {
        val primary = holder.primary
        val secondary = holder.secondary
        secondary.emit(Loading)
        val result = try {
            // The nested run takes the variant-1 branch, so it never re-enters this method.
            withTimeout(Constants2.a) {
                SubscriptionTimeoutCoroutine(holder, 1).run()
            } as MediaResult
        } catch (timeout: TimeoutCancellationException) {
            secondary.emit(Failure(1, timeout))
            return
        } catch (error: CancellationException) {
            // Must follow the timeout catch because TimeoutCancellationException is itself a
            // CancellationException; other cancellation is rethrown rather than reported as a
            // Failure.
            throw error
        } catch (throwable: Throwable) {
            secondary.emit(Failure(1, throwable))
            return
        }
        // An ErrorResult that is also an ImageListResult counts as success with its value;
        // otherwise its cause becomes a Failure.
        if (result is ErrorResult) {
            val state = if (result is ImageListResult) {
                Success(result.value)
            } else {
                Failure(1, result.cause)
            }
            secondary.emit(state)
            return
        }
        if (result is ImageListResult) {
            val products = (result.value as Offering).a
            // Only the first product of each billing period is kept, and entitlements are listed
            // as lifetime, weekly, monthly, annual.
            val lifetime = products.firstOrNull { it.d == BillingPeriod.LIFETIME }
            val weekly = products.firstOrNull { it.d == BillingPeriod.WEEKLY }
            val monthly = products.firstOrNull { it.d == BillingPeriod.MONTHLY }
            val annual = products.firstOrNull { it.d == BillingPeriod.ANNUAL }
            val entitlements = ArrayList<Entitlement>()
            lifetime?.let { entitlements.add(Entitlement(EntitlementType.LIFETIME, it)) }
            weekly?.let { entitlements.add(Entitlement(EntitlementType.WEEKLY, it)) }
            monthly?.let { entitlements.add(Entitlement(EntitlementType.MONTHLY, it)) }
            annual?.let { entitlements.add(Entitlement(EntitlementType.ANNUAL, it)) }
            secondary.emit(Success(entitlements))
            val hasWeekly = entitlements.any { it.a == EntitlementType.WEEKLY }
            val hasAnnual = entitlements.any { it.a == EntitlementType.ANNUAL }
            val hasLifetime = entitlements.any { it.a == EntitlementType.LIFETIME }
            when {
                // Preference is weekly, then annual, then lifetime: monthly plus annual gives
                // ANNUAL, monthly alone gives MONTHLY, and no products emit null.
                hasWeekly -> primary.emit(EntitlementType.WEEKLY)
                hasAnnual -> primary.emit(EntitlementType.ANNUAL)
                hasLifetime -> primary.emit(EntitlementType.LIFETIME)
                else -> primary.emit(entitlements.firstOrNull()?.a)
            }
            holder.handleEntitlements(entitlements)
            return
        }
        // Reached only when the result is neither an ErrorResult nor an ImageListResult.
        Errors.c()
    }
}
