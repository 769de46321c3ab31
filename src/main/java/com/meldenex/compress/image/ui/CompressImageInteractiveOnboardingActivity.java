/*
 * Runs the interactive onboarding screen. An onboarding model exposes the step state that is
 * observed, and a config model receives the app name and extras. Both are read through
 * LazyViewModel wrappers. onCreate hands off to initContent. initContent calls super.onCreate,
 * fills the config, and observes step changes through a permission handler and a navigator. It
 * then sets the Compose content. Content is a composable that renders OnboardingScreen with a
 * remembered wrapper of its argument. It skips that work when neither the argument nor the
 * activity has changed.
 */
package com.meldenex.compress.image.ui;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActivityEffects;
import unnamed.AppExtras;
import unnamed.BaseComponentActivity;
import unnamed.ComposableLambda;
import unnamed.ComposeContent;
import unnamed.ComposerSentinel;
import unnamed.ContentBlock;
import unnamed.ContentFunction;
import unnamed.DispatchLambda;
import unnamed.KClasses;
import unnamed.LazyViewModel;
import unnamed.ObservableValue;
import unnamed.ObserverAdapter;
import unnamed.OnboardingConfig;
import unnamed.OnboardingConfigViewModel;
import unnamed.OnboardingNavigator;
import unnamed.OnboardingScreen;
import unnamed.OnboardingViewModel;
import unnamed.OnboardingViewModelProducer;
import unnamed.PermissionRequestHandler;
import unnamed.PermissionStatusChecker;
import unnamed.RecomposeCallback;
import unnamed.RememberedContent;
import unnamed.RestartScope;
import unnamed.UiComposer;
import unnamed.ViewModelFactoryProducer;
import unnamed.WindowController;
import unnamed.WindowInsetsHelper;

public final class CompressImageInteractiveOnboardingActivity extends BaseComponentActivity {
    public final LazyViewModel onboardingViewModel;
    public final LazyViewModel permissionViewModel;
    public final int appNameRes;
    public final boolean isCancellable;
    public final ArrayList extras;
    public final Class mainActivityClass;
    public static final int INITIAL_STATE = 0;

    public CompressImageInteractiveOnboardingActivity() {
        OnboardingViewModelProducer factoryProducer = new OnboardingViewModelProducer(this, (byte) 0);
        OnboardingViewModelProducer extrasProducer = new OnboardingViewModelProducer(this, (byte) 2);
        this.onboardingViewModel = new LazyViewModel(KClasses.of(OnboardingViewModel.class), new OnboardingViewModelProducer(this, (byte) 1), factoryProducer, extrasProducer);
        ViewModelFactoryProducer defaultFactoryProducer = new ViewModelFactoryProducer((byte) 6);
        OnboardingViewModelProducer configExtrasProducer = new OnboardingViewModelProducer(this, (byte) 4);
        this.permissionViewModel = new LazyViewModel(KClasses.of(OnboardingConfigViewModel.class), new OnboardingViewModelProducer(this, (byte) 3), defaultFactoryProducer, configExtrasProducer);
        this.mainActivityClass = MainActivity.class;
        this.appNameRes = com.meldenex.compress.image.R.string.app_name;
        this.extras = AppExtras.LIST;
        this.isCancellable = true;
    }

    public final void Content(ContentFunction cfg, UiComposer currentComposer, int i) {
        int i2;
        ContentFunction content;
        UiComposer composer = currentComposer;
        composer.startRestartGroup(423361732);
        int dirty = i;
        // When bits 1–2 of i are both 0, the caller gave no change state for cfg, so the composer
        // is asked: 4 means changed, 2 means unchanged.
        if ((i & 6) == 0) {
            if (composer.changed(cfg)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            dirty = dirty | i2;
        }

        // The same check for this, in bits 4–5: 32 if changed, 16 if not.
        if ((i & 48) == 0) {
            if (composer.changed(this)) {
                i2 = 32;
            } else {
                i2 = 16;
            }
            dirty = dirty | i2;
        }

        // 19 masks bit 0 and the two unchanged bits, so the value equals 18 only when bit 0 is
        // clear and both inputs are unchanged. For example, 2|16 is 18, which lets the body be
        // skipped. Any 4 or 32 bit makes it run.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            ActivityEffects.apply(this, composer);
            // True only when cfg was reported changed, i.e. the low three bits of the cfg field
            // equal 4.
            boolean changed = (dirty & 14) == 4;
            Object rememberedValue = composer.rememberedValue();
            // The wrapper is reused across recompositions and rebuilt only when cfg changed or
            // nothing has been stored yet.
            if (changed || rememberedValue == ComposerSentinel.EMPTY) {

                RememberedContent cfgHelper = new RememberedContent(cfg, (byte) 5);
                composer.updateRememberedValue(cfgHelper);
                rememberedValue = cfgHelper;
            }
            content = (ContentFunction) rememberedValue;


            composer.startReplaceGroup(-1949234148);
            OnboardingScreen.render(content, composer, 0);
            composer.endGroup(false);
        } else {
            // Nothing changed, so the group's earlier output is kept.
            composer.skipToGroupEnd();
        }

        RestartScope endRestartGroup = composer.endRestartGroup();
        // A null scope means there is nothing to restart. Otherwise the callback keeps this, cfg
        // and i for the restart.
        if (endRestartGroup != null) {

            RecomposeCallback restartCallback = new RecomposeCallback(this, cfg, i, (byte) 5);
            endRestartGroup.block = restartCallback;
        }
    }

    public final OnboardingConfigViewModel getPermissionViewModel() {
        // This is the model whose config field initContent fills.
        return (OnboardingConfigViewModel) this.permissionViewModel.getValue();
    }
    @Override
    public final void onCreate(Bundle icicle) {
        getWindow().getDecorView();
        initContent(icicle);
    }

    public final void initContent(Bundle icicle) {
        getWindow().getDecorView();
        // super.onCreate runs first, before either view model is read or any content is set.
        super.onCreate(icicle);

        WindowController windowController = new WindowController(this, WindowInsetsHelper.from(this));
        String validString = getString(this.appNameRes);

        // The config is filled before the step observer and the content are installed.
        // requireNonNull throws NullPointerException if the app name string is null, and the same
        // holds for the application context below.
        getPermissionViewModel().config = new OnboardingConfig(Objects.requireNonNull(validString), this.extras);
        Context ctx = getApplicationContext();

        PermissionStatusChecker permissionChecker = new PermissionStatusChecker(Objects.requireNonNull(ctx));
        PermissionRequestHandler permissionHandler = new PermissionRequestHandler(this, permissionChecker, (byte) 4);
        OnboardingNavigator nav = new OnboardingNavigator(this, (byte) 1);
        // Step changes are observed with this activity as the lifecycle owner. Each change reaches
        // a DispatchLambda that holds the permission handler and the navigator.
        ObservableValue observableValue = (ObservableValue) ((OnboardingViewModel) this.onboardingViewModel.getValue()).stepState.observable;

        DispatchLambda stepObserver = new DispatchLambda(permissionHandler, nav, (byte) 5);
        ObserverAdapter observerAdapter = new ObserverAdapter(stepObserver, (byte) 3);
        observableValue.observe(this, observerAdapter);

        ContentBlock contentBlock = new ContentBlock(this, windowController, (byte) 20);
        // Content is set last, after the config and the observer are in place.
        ComposeContent.set(this, new ComposableLambda(296161441, true, contentBlock));
    }
}
