package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The monetization preferences, where "pro_entitlement" keeps the last known premium state. */
class EntitlementStore(context: Context) {
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("com.sampledev.core.monetization.IabHelper", 0)
    @JvmField var repository: EntitlementRepository? = null
    @JvmField var listener: PreferenceListener? = null
}

/** Whether the user owns a premium product, from Play's purchases of each type; a failed query throws. */
class EntitlementQueryLambda(arity: Int, completion: Continuation<*>?, kind: Byte) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope) =
        listOf("inapp", "subs").any { (PurchaseQueryCoroutine(it)() as List<*>).isNotEmpty() }
}

/** The build's switch that would grant premium without a purchase: off. */
object EntitlementFlags {
    const val forcePro = false
}

object DebugSettings {
    /**
     * A compile-time constant, so branches on it are settled when the code is compiled.
     */
    const val premiumUnlocked = EntitlementFlags.forcePro
}

/** Billing response codes that the device or network explain, logged as analytics events rather than crashes. */
object BillingEventNames {
    /**
     * A response code not in this map has no event name here; a lookup gives null.
     */
    @JvmField val byResponseCode = mapOf(
        -1 to "billing_service_disconnected",
        2 to "billing_service_unavailable",
        3 to "billing_unavailable",
        12 to "billing_network_error",
    )
}
