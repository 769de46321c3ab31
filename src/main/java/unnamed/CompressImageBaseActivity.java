/*
 * Base screen that must be a CompressImageProcessingActivity, since the constructor and several
 * methods cast this to it. onCreate sets up the notification permission helper, the ad Presenter,
 * any pending results, back handling, progress observation and the Compose content. onResume
 * refreshes the view model's notification and battery-optimization flags. Finished results reach
 * the next screen through showInterstitialThenLaunch, which may show an interstitial first, and
 * then launchNextActivity, which parks the list in ResultsActivityBase.DEFAULT_QUEUE, launches the
 * results activity, stops the foreground service and finishes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.meldenex.compress.image.ui.CompressImageProcessingActivity;

import java.util.List;

public abstract class CompressImageBaseActivity extends BaseComponentActivity {
    /**
     * Static slot for results carried across activity instances; onCreate takes and clears it, so
     * each stored list is consumed only once.
     */
    public static final HandoffSlot stateHolder = new HandoffSlot();
    public final LazyViewModel viewModel;
    public final ResultLauncher launcherField;

    public NotificationPermissionHelper notificationPermissionHelper;
    public Presenter monetization;
    public Long lastInterstitialMillis;

    public CompressImageBaseActivity() {
        // Any instance that is not a CompressImageProcessingActivity fails here with a
        // ClassCastException.
        CompressImageProcessingActivity activity = (CompressImageProcessingActivity) this;

        ActivityComponentSupplier storeSupplier = new ActivityComponentSupplier(activity, (byte) 0);
        ViewModelFactorySupplier factoryLambda = new ViewModelFactorySupplier(activity, (byte) 0);

        // The view model is created lazily on the first getViewModel call, using the activity's
        // store and factory suppliers.
        this.viewModel = new LazyViewModel(
                ClassRefs.of(CompressImageViewModel.class),
                storeSupplier,
                factoryLambda,
                new ActivityComponentSupplier(activity, (byte) 1)
        );

        // Registered in the constructor, before the activity starts, because result launchers have
        // to be registered by then.
        this.launcherField = registerForResult(new LaunchContract((byte) 3), new ActivityResultContractOptions((byte) 6));

    }

    public final void launchNextActivity(List results) {
        Class activityClass = ((CompressImageProcessingActivity) this).resultsActivityClass;
        ResultLauncher launcher = this.launcherField;

        Intent intent = new Intent(this, activityClass);

        // Hand the results over to the next screen
        synchronized (ResultsActivityBase.DEFAULT_QUEUE.primary) {
            // Set before the launch below, so the list is already in the queue when the results
            // screen starts.
            ResultsActivityBase.DEFAULT_QUEUE.secondary = results;
        }

        launcher.launch(intent, null);
        // The batch is handed over: the work service stops, so that the app no longer returns to
        // this screen, and this activity finishes right after the next one launches.
        stopService(new Intent(this, ((CompressImageProcessingActivity) this).foregroundServiceClass));
        finish();
    }

    public final CompressImageViewModel getViewModel() {
        return (CompressImageViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        getWindow().getDecorView();
        super.onCreate(bundle);
        // Created first because onRequestPermissionsResult and onResume throw through
        // throwUninitialized if it is still null.
        notificationPermissionHelper = new NotificationPermissionHelper(this, PermissionSpecs.NOTIFICATIONS);
        // Set up ads
        ContextHolder holder = RandomUtils.scopeOf(this);
        String appName = getString(((CompressImageProcessingActivity) this).appNameRes);
        monetization = new Presenter(holder, this, appName, true,
                ((CompressImageProcessingActivity) this).interstitialAdUnitId, null,
                ((CompressImageProcessingActivity) this).rewardedAdUnitId, null,
                ((CompressImageProcessingActivity) this).extras, 672);

        lifecycleRegistry.addObserver(monetization);

        // Pending results from a previous run: show an ad unless premium, then continue
        if (getViewModel().images.isEmpty()) {
            // takeAndClear returns any leftover list and empties the slot, so a later onCreate
            // does not replay it; this only happens while the view model has no images.
            List results = (List) stateHolder.takeAndClear();
            if (results != null) {
                LaunchResultsAction c = new LaunchResultsAction(this, results, (byte) 0);
                Presenter pl = monetization;
                if (pl == null) {
                    ComposeSupport.throwUninitialized("monetization");
                    throw null;
                }
                DispatchLambda dispatch = new DispatchLambda(this, c, (byte) 0);
                if (!pl.entitlements.isPremium()) {
                    AdController.showInterstitialAd(this, dispatch);
                } else {
                    dispatch.invoke(Boolean.FALSE);
                }
            }
        }

        BackPressHandlers.addCallback(backDispatcher(), null, new BackPressAction((byte) 28), 3);
        ObservableData progressData = (ObservableData) getViewModel().progress.live;
        ProgressObserver observer = new ProgressObserver(this, (byte) 12);
        // Progress updates are observed with this activity as the lifecycle owner, so delivery
        // follows its lifecycle.
        progressData.observe(this, new ObserverAdapter(observer, (byte) 2));

        // Launch compose screen
        ScreenContent updateState = new ScreenContent(this, (byte) 0);
        ComposeHost.setContent(this,
                new Content(
                        2113117537, true,
                        updateState
                )
        );
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NotificationPermissionHelper h = this.notificationPermissionHelper;

        if (h == null) {
            ComposeSupport.throwUninitialized("notificationPermissionHelper");
            throw null;
        }

        // Hands the request code and grant results to the helper along with a
        // DefaultLocalValueSupplier.
        h.onPermissionResult(requestCode, grantResults, new DefaultLocalValueSupplier((byte) 19));

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-checked on every resume, so a permission granted or revoked in system settings while
        // the app was away shows up in the view model.
        LiveState stateFlow = getViewModel().notificationsGranted;
        NotificationPermissionHelper r = this.notificationPermissionHelper;

        if (r == null) {
            ComposeSupport.throwUninitialized("notificationPermissionHelper");
            throw null;
        }

        PermissionSpec u = (PermissionSpec) r.permissionInfo;
        // A checkPermission result of 0 counts as granted.
        boolean notificationGranted = ParcelWriter.checkPermission((BaseComponentActivity) r.activity, u.permission) == 0;
        stateFlow.update(notificationGranted);

        LiveState stateFlow2 = getViewModel().batteryOptimizationActive;
        Object systemService = getSystemService("power");
        // Battery optimization counts as active when the power manager does not list this package
        // as ignoring optimizations.
        boolean isOptimized = !((PowerManager) systemService).isIgnoringBatteryOptimizations(getPackageName());
        stateFlow2.update(isOptimized);

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Launches SuspendBlock in this activity's scope on every start.
        CoroutineLaunch.launch(RandomUtils.scopeOf(this), null,
                new SuspendBlock(this, null, (byte) 13),
                3);
    }

    public final void showInterstitialThenLaunch(List results) {
        long now = System.currentTimeMillis();

        // Within the 30-second cooldown: skip the ad
        if (now - (lastInterstitialMillis == null ? 0L : lastInterstitialMillis) <= 30_000L) {
            launchNextActivity(results);
            return;
        }

        LaunchResultsAction launchAction = new LaunchResultsAction(this, results, (byte) 1);

        Presenter pl = monetization;
        if (pl == null) {
            ComposeSupport.throwUninitialized("monetization");
            throw null;
        }

        // The launch action is wrapped in DispatchLambda, which both the ad path and the premium
        // path invoke.
        DispatchLambda dispatch = new DispatchLambda(this, launchAction, (byte) 0);

        // Show interstitial unless premium
        if (!pl.entitlements.isPremium()) {
            AdController.showInterstitialAd(this, dispatch);
        } else {
            dispatch.invoke(Boolean.FALSE);
        }
    }

}
