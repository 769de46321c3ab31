package unnamed;

import android.app.Activity;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

/** Presenter under the name the main screen gives it. */
public final class MainScreenModel extends Presenter {
    /**
     * Every argument, mask included, is passed to Presenter as it is.
     */
    public MainScreenModel(CoroutineScope scope, Activity activity, String appName, boolean processing, String interstitialAdUnitId,
                           String bannerAdUnitId, String rewardedAdUnitId, String nativeAdUnitId, ArrayList extras, int mask) {
        super(scope, activity, appName, processing, interstitialAdUnitId, bannerAdUnitId, rewardedAdUnitId, nativeAdUnitId, extras, mask);
    }
}
