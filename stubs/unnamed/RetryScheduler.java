// Stand-in for Mobile Ads' InterstitialAd.load: no ad ever loads, so the callback hears "no fill".
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;

public final class RetryScheduler {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<?> callback) {
        Log.i("Ads", "Interstitial ad request for " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(AdShowError.NO_FILL));
    }
}
