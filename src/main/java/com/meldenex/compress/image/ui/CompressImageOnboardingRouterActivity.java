package com.meldenex.compress.image.ui;

import actions.RedirectAction;

import android.os.Bundle;

import androidx.lifecycle.q0_2;

import content.ContentHost;

import async.CoroutineLauncher;

import onboarding.BaseRouterActivity;
import onboarding.RouterContent;

/**
 * Router shown before onboarding, holding the two onboarding activity classes it can hand off to.
 */
public final class CompressImageOnboardingRouterActivity extends BaseRouterActivity {
    public final Class<?> oldOnboardingActivity = OldCompressImageOnboardingActivity.class;
    public final Class<?> interactiveOnboardingActivity = CompressImageInteractiveOnboardingActivity.class;

    @Override
    public final void onCreate(Bundle bundle) {
        // Makes sure the decor view exists before the base setup runs.
        getWindow().getDecorView();
        // The decor view is requested first, so the base setup always finds it in place.
        super.onCreate(bundle);
        // Runs the redirect on the activity's lifecycle scope.
        CoroutineLauncher.launch(q0_2.g(this), null, new RedirectAction(this, null, 26), 3);
        // Content is set after the redirect is launched, so the screen renders while the redirect
        // runs.
        ContentHost.setContent(this, RouterContent.CONTENT);
    }
}
