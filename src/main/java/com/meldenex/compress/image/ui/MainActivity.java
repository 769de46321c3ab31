/*
 * Runs the main screen. The constructor registers a result launcher and creates observable
 * purchase and progress state plus an AppRouter. onCreate sends users who have not finished
 * onboarding to the onboarding activity and stops there. Otherwise it builds the screen model and
 * adds it as a lifecycle observer. It then starts ads setup, builds the controller and sets the
 * Compose content. onResume launches a coroutine in the lifecycle scope on every resume.
 */
package com.meldenex.compress.image.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.AdsInitCoroutine;
import unnamed.AppExtras;
import unnamed.AppRouter;
import unnamed.BaseComponentActivity;
import unnamed.ComposableLambda;
import unnamed.ComposeContent;
import unnamed.ContentBlock;
import unnamed.CoroutineLaunch;
import unnamed.LifecycleScopes;
import unnamed.MainScreenController;
import unnamed.MainScreenModel;
import unnamed.ObservableValue;
import unnamed.ResultContract;
import unnamed.ResultHandler;
import unnamed.ResultLauncher;
import unnamed.SuspendBlock;
import unnamed.WindowController;
import unnamed.WindowInsetsHelper;

public final class MainActivity extends BaseComponentActivity {

    /**
     * Set only in onCreate after the onboarding check, so this and secondaryViewModel stay null
     * when the activity redirects.
     */
    public MainScreenModel primaryViewModel;

    public MainScreenController secondaryViewModel;
    public final int appNameRes;
    public final ArrayList extras;
    public final ResultLauncher permissionLauncher;
    public final ObservableValue purchaseState;
    public final ObservableValue progressVisible;
    public final Class imageActivityClass;
    public final String interstitialAdUnitId;
    public final AppRouter appRouter;
    public final Class onboardingActivityClass;
    public final String bannerAdUnitId;
    public final String rewardedAdUnitId;

    public MainActivity() {
        ResultContract contract = new ResultContract((byte) 6);
        this.permissionLauncher = registerLauncher(new ResultHandler(this, (byte) 14), contract);

        // Starts as null; progressVisible starts as false.
        this.purchaseState = new ObservableValue(null);

        this.progressVisible = new ObservableValue(Boolean.FALSE);
        this.appNameRes = com.meldenex.compress.image.R.string.app_name;
        this.imageActivityClass = CompressImageActivity.class;
        this.onboardingActivityClass = CompressImageInteractiveOnboardingActivity.class;
        this.interstitialAdUnitId = "YOUR_AD_UNIT_ID_1";
        this.rewardedAdUnitId = "YOUR_AD_UNIT_ID_2";
        this.bannerAdUnitId = "YOUR_AD_UNIT_ID_4";
        this.extras = AppExtras.LIST;

        AppRouter app = new AppRouter();
        this.appRouter = app;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While the work service is busy, the app goes back to the processing screen.
        CoroutineLaunch.launch(LifecycleScopes.of(this), null, new SuspendBlock(this, null, (byte) 10), 3);
    }

    @Override
    public final void onCreate(Bundle state) {
        getWindow().getDecorView();
        super.onCreate(state);
        // Until the onboarding has been finished once, the app starts there instead.
        if (!this.appRouter.isOnboardingCompleted(this)) {
            startActivity(new Intent(this, this.onboardingActivityClass));
            // finish and return leave both models unset and no content installed on this path.
            finish();
            return;
        }
        this.primaryViewModel = new MainScreenModel(LifecycleScopes.of(this), this, getString(this.appNameRes), false,
                this.interstitialAdUnitId, this.bannerAdUnitId, this.rewardedAdUnitId, null, this.extras, 640);
        // Added as an observer so the model receives this activity's lifecycle events.
        this.lifecycleRegistry.addObserver(this.primaryViewModel);
        // Mobile Ads is initialized as the main screen starts.
        CoroutineLaunch.launch(LifecycleScopes.of(this), null, new AdsInitCoroutine(this, null, (byte) 0), 3);
        this.secondaryViewModel = new MainScreenController(this);
        // Content is set last, once both models exist.
        ContentBlock content = new ContentBlock(this, new WindowController(this, WindowInsetsHelper.from(this)), (byte) 21);
        ComposeContent.set(this, new ComposableLambda(-1285393121, true, content));
    }
}
