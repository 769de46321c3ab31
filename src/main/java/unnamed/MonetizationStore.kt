/*
 * Opens a fixed SharedPreferences file in mode 0 (private) and, at construction, launches a block
 * bound to this store on scope. It serves a status flow built from the scope and prefs, plus a
 * suspending sync that runs a block on IoDispatcher.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class MonetizationStore(context: Context, @JvmField val scope: LaunchScope) {

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("com.sampledev.core.monetization.IabHelper", 0)

    init {
        Tasks.launch(scope, null, LaunchedBlock(this, null, 7.toByte()), 3)
    }

    fun purchaseFlow(): ValueFlow {
        // When the debug unlock is set, the flow is a constant true and neither prefs nor scope is
        // read.
        if (DebugSettings.premiumUnlocked) {
            val b = true
            return ConstantFlow(b)
        }
        val b = this.prefs
        val a = this.scope
        val yg = Dependencies(a, b)
        // Takes the upstream of the status flow and wraps it in a FlowOperator with a block bound
        // to the Dependencies. That result goes into a CatchingFlow with a FallbackBlock, then
        // through flowOn with IoDispatcher.
        val u = (yg.statusFlow as FlowOperator).upstream as ValueFlow
        val wn1 = LaunchedBlock(yg, null, 4.toByte())
        val mt = FlowOperator(wn1, u, 7.toByte())
        val bb = FallbackBlock(yg, null, 0.toByte())
        val jm = CatchingFlow(mt, bb, 6.toByte())
        val defaultDispatcher = DispatcherProvider.defaultDispatcher
        return FlowOps.flowOn(jm, IoDispatcher.INSTANCE)
    }

    fun syncPurchases(bj: BaseContinuation): Any? {
        var d: SyncContinuation? = null
        if (bj is SyncContinuation) {
            val x = bj.label
            // A caller's SyncContinuation is reused only when its label's sign bit is set, and
            // clearing the bit gives the resume point: Int.MIN_VALUE + 1 becomes 1. Otherwise a
            // new continuation wraps bj.
            if ((x and Int.MIN_VALUE) != 0) {
                bj.label = x - Int.MIN_VALUE
                d = bj
            }
        }
        if (d == null) {
            d = SyncContinuation(this, bj)
        }
        val v = d.result
        val x = d.label
        if (x != 0) {
            if (x != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwOnFailure(v)
        } else {
            Results.throwOnFailure(v)
            // Label 1 is set before withContext may suspend, so the resumed call only checks for
            // failure and returns Unit.
            d.label = 1
            val defaultDispatcher = DispatcherProvider.defaultDispatcher
            val o = Tasks.withContext(IoDispatcher.INSTANCE, PurchaseSyncBlock(this, null, 1.toByte()), d)
            val mk = SuspendMarker.COROUTINE_SUSPENDED
            if (o === mk) {
                return mk
            }
        }
        return UnitValue.INSTANCE
    }

    fun isSupported(): Boolean {
        return true
    }
}
