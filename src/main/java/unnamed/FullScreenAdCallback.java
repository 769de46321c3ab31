/*
 * Handles show-lifecycle events for full-screen ads. Mode 0 drives the interstitial state held in
 * LegacyStrategy, and any other mode drives the rewarded state held in AdController. A dismissal
 * reports true and a failed show reports false to the pending static result callback, which is
 * then cleared so it fires once. Failed and successful shows are logged to Firebase Analytics.
 * After a show, the cached ad is dropped and a new load starts unless one is running, with a fresh
 * callback of the same mode attached so the cycle repeats for the next ad.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FullScreenAdCallback extends AdShowCallback {

    public final byte mode;
    public final Context context;
    public final String adUnitId;

    @Override
    public final void onDismissed() {
        switch (mode) {
            case 0:
                // The callback lives in a static field shared by all instances of this mode; it is
                // read once, invoked if set, then nulled so a later event cannot call it again.
                Callback2 interstitialCallback = LegacyStrategy.resultCallback;
                if (interstitialCallback != null) interstitialCallback.invoke(Boolean.TRUE);

                LegacyStrategy.resultCallback = null;
                break;
            default:
                Callback2 rewardedCallback = AdController.rewardedAdCallback;
                if (rewardedCallback != null) rewardedCallback.invoke(Boolean.TRUE);

                AdController.rewardedAdCallback = null;
        }
    }

    @Override
    public final void onShowFailed(AdShowError adError) {
        byte mode = this.mode;
        switch (mode) {
            case 0:
                Callback2 interstitialCallback = LegacyStrategy.resultCallback;
                if (interstitialCallback != null) interstitialCallback.invoke(Boolean.FALSE);

                LegacyStrategy.resultCallback = null;

                // Log error
                {
                    // The error code from the failed show goes into the event bundle alongside a
                    // fixed reason string.
                    int error_code = adError.code;
                    Bundle params = new Bundle();
                    params.putString("reason", "check_error_code");
                    params.putInt("error_code", error_code);
                    FirebaseAnalytics firebaseAnalytics = null;
                    // Any exception from AnalyticsApp.getInstance, checkNotDeleted or
                    // FirebaseAnalytics.getInstance is swallowed, leaving firebaseAnalytics null,
                    // so logging is skipped rather than the callback failing.
                    try {
                        AnalyticsApp app = AnalyticsApp.getInstance();
                        app.checkNotDeleted();
                        firebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext);
                    } catch (Exception e) {
                    }
                    if (firebaseAnalytics != null)
                        firebaseAnalytics.logEvent("interstitial_ad_fail_to_show", params);
                }
                break;
            default:
                // Same steps as mode 0, applied to the rewarded callback and the rewarded event
                // name.
                Callback2 rewardedCallback = AdController.rewardedAdCallback;
                if (rewardedCallback != null) rewardedCallback.invoke(Boolean.FALSE);

                AdController.rewardedAdCallback = null;

                {
                    int error_code = adError.code;
                    Bundle params = new Bundle();
                    params.putString("reason", "check_error_code");
                    params.putInt("error_code", error_code);
                    FirebaseAnalytics firebaseAnalytics = null;
                    try {
                        AnalyticsApp app = AnalyticsApp.getInstance();
                        app.checkNotDeleted();
                        firebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext);
                    } catch (Exception e) {
                    }
                    if (firebaseAnalytics != null)
                        firebaseAnalytics.logEvent("rewarded_ad_fail_to_show", params);
                }
        }
    }

    @Override
    public final void onShown() {
        byte mode = this.mode;
        String adUnitId = this.adUnitId;
        Context context = this.context;

        switch (mode) {
            case 0:
                FirebaseAnalytics firebaseAnalytics = null;
                try {
                    AnalyticsApp app = AnalyticsApp.getInstance();
                    app.checkNotDeleted();
                    firebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext);
                } catch (Exception e) {
                }
                if (firebaseAnalytics != null)
                    AnalyticsEvents.logEvent(firebaseAnalytics, "interstitial_ad_show");

                // The shown ad is cleared first, so the check below stops a reload only when
                // isLoading is already true.
                LegacyStrategy.loadedAd = null;
                // These getClass calls throw NullPointerException for a null context or ad unit id
                // before any load is attempted.
                context.getClass();
                adUnitId.getClass();

                // Load the next ad
                if (LegacyStrategy.loadedAd != null || LegacyStrategy.isLoading) break;

                // isLoading is set before load starts, so a second show event arriving meanwhile
                // does not start another load.
                LegacyStrategy.isLoading = true;
                // The new FullScreenAdCallback keeps mode 0, so the next interstitial gets the
                // same handling when it is shown.
                RetryScheduler.load(context, adUnitId, new RetryCallback(new RetryCallbackConfig((byte) 1)), new RetryResultHandler(context, adUnitId, new FullScreenAdCallback(context, adUnitId, (byte) 0)));
                break;
            default:
                firebaseAnalytics = null;
                try {
                    AnalyticsApp app = AnalyticsApp.getInstance();
                    app.checkNotDeleted();
                    firebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext);
                } catch (Exception e) {
                }
                if (firebaseAnalytics != null)
                    AnalyticsEvents.logEvent(firebaseAnalytics, "rewarded_ad_show");

                // The rewarded ad is cleared first, so the check below stops a reload only when
                // AdController.isLoading is already true.
                AdController.rewardedAd = null;
                context.getClass();
                adUnitId.getClass();

                // Load the next ad
                if (AdController.rewardedAd != null || AdController.isLoading) break;

                AdController.isLoading = true;
                // Mirrors the interstitial path using RetryScheduler2, RetryResultHandler2 and a
                // callback with mode 1.
                RetryScheduler2.load(context, adUnitId, new RetryCallback(new RetryCallbackConfig((byte) 1)), new RetryResultHandler2(context, adUnitId, new FullScreenAdCallback(context, adUnitId, (byte) 1)));
        }
    }

    /**
     * Mode comes last; 0 selects interstitial handling and every other value selects the rewarded
     * path.
     */
    public FullScreenAdCallback(final Context context, final String adUnitId, byte mode) {
        super();

        this.mode = mode;
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
