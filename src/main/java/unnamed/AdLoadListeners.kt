package unnamed

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/** The interstitial's load callback: keeps the loaded ad with its show callback and resets the retry delay, or retries a failed load later. */
open class LegacyLoadListener(
    @JvmField val context: Context,
    @JvmField val adUnitId: String,
    @JvmField val showCallback: AdShowCallback,
) : AdLoadCallback<InterstitialAd>() {
    override fun onAdLoaded(ad: InterstitialAd) {
        // The show callback is set before the ad is stored, so whoever takes loadedAd gets an ad
        // that already reports its show events.
        ad.fullScreenContentCallback = showCallback
        LegacyStrategy.loadedAd = ad
        LegacyStrategy.isLoading = false
        LegacyStrategy.retryDelayMillis = 8000L
    }

    override fun onAdFailedToLoad(error: AdShowError) {
        // The ad is dropped on failure, so no earlier ad stays stored while the retry runs.
        LegacyStrategy.loadedAd = null
        LegacyStrategy.isLoading = false
        launchRetryInit(context, adUnitId, 0)
    }
}

class RetryResultHandler(context: Context, adUnitId: String, showCallback: AdShowCallback) :
    LegacyLoadListener(context, adUnitId, showCallback)
