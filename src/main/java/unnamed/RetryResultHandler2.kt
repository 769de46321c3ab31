package unnamed

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback

/** The rewarded ad's load callback: keeps the loaded ad with its show callback and resets the retry delay, or retries a failed load later. */
open class RetryResultHandler2(
    @JvmField val context: Context,
    @JvmField val adUnitId: String,
    @JvmField val showCallback: AdShowCallback,
) : AdLoadCallback<x76>() {
    override fun onAdLoaded(ad: x76) {
        ad.fullScreenContentCallback = showCallback
        AdController.rewardedAd = ad
        AdController.isLoading = false
        // A successful load resets the retry delay to 8000 ms for the next failure.
        AdController.retryDelayMillis = 8000L
    }

    override fun onAdFailedToLoad(error: AdShowError) {
        // The old ad is cleared before the retry, so none is kept while loading.
        AdController.rewardedAd = null
        AdController.isLoading = false
        launchRetryInit(context, adUnitId, 1)
    }
}
