package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The monetization that each screen builds: the premium state, the premium purchase, and the
 * interstitial shown to users without premium. mask marks the arguments left to their defaults.
 */
public class Presenter implements LifecycleEventObserver {
    public static final int INIT_MARKER = 0;

    public final CoroutineScope scope;
    public final Activity activity;
    public final String interstitialAdUnitId;
    public final String rewardedAdUnitId;
    public final PurchasesManager purchases;
    public final StateFlow<Boolean> premiumState;
    public final StateFlow<Boolean> statusFlow;
    public final Entitlement entitlements = new Entitlement();
    /**
     * All four names point to one instance, and each check answers from premiumState.
     */
    public final Entitlement entitlement = entitlements;
    public final Entitlement ads = entitlements;
    public final Entitlement adPolicy = entitlements;
    public final PaywallConfigState paywallConfig = new PaywallConfigState();
    public final DialogState dialogState = new DialogState();
    public final AtomicBoolean adFlag = new AtomicBoolean();
    /**
     * Null when no banner unit was given or the user had premium at construction.
     */
    public BannerAd banner;

    public Presenter(CoroutineScope scope, Activity activity, String appName, boolean processing, String interstitialAdUnitId,
                     String bannerAdUnitId, String rewardedAdUnitId, String nativeAdUnitId, ArrayList extras, int mask) {
        this.scope = scope;
        this.activity = activity;
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.purchases = BillingService.purchasesManager;
        // Without the app's billing wiring (a bare Application) nothing is owned.
        this.premiumState = purchases != null ? purchases.premium : StateFlowKt.MutableStateFlow(false);
        // The same flow as premiumState, not a separate one.
        this.statusFlow = premiumState;
        // A screen with a banner unit gets its banner, asked for only without premium.
        if (bannerAdUnitId != null && !entitlements.adsDisabled()) {
            n6 adView = new n6(activity);
            // Premium is read once here, so gaining it later does not remove a banner that is
            // already loaded.
            AdController.loadBannerAd((BaseComponentActivity) activity, adView, bannerAdUnitId, false);
            banner = adView;
        }
        // And its interstitial, as the reload after a show asks for it, when none is loaded or loading.
        if (interstitialAdUnitId != null && !entitlements.adsDisabled() && LegacyStrategy.loadedAd == null && !LegacyStrategy.isLoading) {
            Context context = activity.getApplicationContext();
            // Set before the load starts, so a screen built meanwhile does not start a second
            // load.
            LegacyStrategy.isLoading = true;
            RetryScheduler.load(context, interstitialAdUnitId, new RetryCallback(new RetryCallbackConfig((byte) 1)), new RetryResultHandler(context, interstitialAdUnitId, new FullScreenAdCallback(context, interstitialAdUnitId, (byte) 0)));
        }
    }

    /** Ownership is checked again each time the screen comes back, so a purchase or refund made elsewhere shows. */
    @Override
    public void onStateChanged(LifecycleOwnerImpl source, LifecycleHost.Event event) {
        // Without a purchases manager there is nothing to refresh.
        if (event == LifecycleHost.Event.ON_RESUME && purchases != null) {
            BillingService.refresh();
        }
    }

    public void refresh() {
        BillingService.refresh();
    }

    /** Starts the premium purchase; the callback hears whether premium was granted. */
    public Object purchase(Activity activity, Function1<? super Boolean, ?> callback, Continuation<? super Unit> completion) {
        // The outcome comes through the callback, not through the returned value.
        PremiumPurchase.start(scope, activity, purchases, callback);
        return Unit.INSTANCE;
    }

    /** Shows the loaded interstitial, unless premium, then runs the action with whether it was shown. */
    public void present(Activity activity, Callback2 action) {
        // Premium users skip the ad, but the action still runs, with false.
        if (entitlements.isPremium()) {
            action.invoke(false);
            return;
        }
        AdController.showInterstitialAd(activity, action);
    }

    public final class Entitlement {
        public boolean isPremium() {
            // Read on each call, so it follows purchases made after construction.
            return premiumState.getValue();
        }

        public boolean isActive() {
            return isPremium();
        }

        public boolean isReady() {
            return isPremium();
        }

        public boolean adsDisabled() {
            return isPremium();
        }
    }

    public static final class PaywallConfigState {
        /**
         * Starts null, before any paywall config is set.
         */
        public final MutableStateFlow<Object> flow = new StateFlowBox(null);
    }

    public static final class DialogState {
        /**
         * Starts false, with no dialog showing.
         */
        public final ObservableValue<Boolean> live = new ObservableValue<>(false);
    }
}
