/*
 * Retries an ad load after a growing delay, using LegacyStrategy state for type 0 and AdController
 * state for any other type. Each branch doubles its own delay and starts a load only when nothing
 * is loaded or loading.
 */
package unnamed

import android.content.Context
import kotlin.math.min
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A failed load's retry: retryInit on the main thread, in a scope that outlives the screen that asked. */
@OptIn(DelicateCoroutinesApi::class)
fun launchRetryInit(context: Context, adNetworkId: String, adType: Byte) {
    GlobalScope.launch(Dispatchers.Main) { retryInit(context, adNetworkId, adType) }
}

private suspend fun retryInit(context: Context, adNetworkId: String, adType: Byte) {
    if (adType == 0.toByte()) {
        // The wait uses the current delay, then the delay doubles for the next retry, capped at
        // 64000 ms; for example 40000 becomes 64000 rather than 80000.
        delay(LegacyStrategy.retryDelayMillis)
        LegacyStrategy.retryDelayMillis =
            min(LegacyStrategy.retryDelayMillis * 2, 64000L)

        if (LegacyStrategy.loadedAd == null && !LegacyStrategy.isLoading) {
            val retryTrigger = RetryTrigger(context, adNetworkId, 0.toByte())
            // isLoading is set before the load starts, so a second retry arriving meanwhile stops
            // at the guard above.
            LegacyStrategy.isLoading = true

            RetryScheduler.load(
                context,
                adNetworkId,
                RetryRequest(RetryToken(1.toByte())),
                LegacyLoadListener(context, adNetworkId, retryTrigger),
            )
        }
    } else {
        delay(AdController.retryDelayMillis)
        AdController.retryDelayMillis =
            min(AdController.retryDelayMillis * 2, 64000L)

        if (AdController.rewardedAd == null && !AdController.isLoading) {
            val retryTrigger = RetryTrigger(context, adNetworkId, 1.toByte())
            AdController.isLoading = true

            RetryScheduler2.load(
                context,
                adNetworkId,
                RetryRequest(RetryToken(1.toByte())),
                ControllerLoadListener(context, adNetworkId, retryTrigger),
            )
        }
    }
}
