package unnamed;

import android.app.Activity;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

/** Presenter under another name. */
public final class Monetization extends Presenter {
    public Monetization(CoroutineScope scope, Activity activity, String appName, boolean processing, String interstitialAdUnitId,
                        String bannerAdUnitId, String rewardedAdUnitId, String nativeAdUnitId, ArrayList extras, int mask) {
        // Every argument, mask included, is passed to Presenter as it is.
        super(scope, activity, appName, processing, interstitialAdUnitId, bannerAdUnitId, rewardedAdUnitId, nativeAdUnitId, extras, mask);
    }
}
