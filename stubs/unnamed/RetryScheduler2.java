// Stand-in for Mobile Ads' RewardedAd.load: the same as RetryScheduler.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;

public final class RetryScheduler2 {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<?> callback) {
        RetryScheduler.load(context, adUnitId, request, callback);
    }
}
