package com.meldenex.compress.image.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.meldenex.compress.image.ui.Views.findText;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;

import com.meldenex.compress.image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these screens need none of the app-wide start work.
@Config(application = Application.class)
public class CompressImagePermissionActivityTest {

    @Test
    public void opensTheBatteryOptimizationSettingsAndFinishesOnceExempted() {
        CompressImagePermissionActivity activity = Robolectric.buildActivity(CompressImagePermissionActivity.class).setup().get();
        // findClickable returns the first view with a click listener, walking depth-first with
        // parents before children. The screen's button is taken to be that first one.
        View button = findClickable(activity.getWindow().getDecorView());
        assertNotNull(button);
        button.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The settings screen is started for a result. The exemption is therefore checked when
        // that result comes back, not when the screen starts.
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", settings.getAction());

        // Still optimized when the user comes back: the screen stays.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        // Both results are RESULT_CANCELED. Only the power manager's exemption for this package
        // decides whether the screen finishes.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void showsWhyWhenNoSettingsScreenOpens() {
        CompressImagePermissionActivity activity = Robolectric.buildActivity(CompressImagePermissionActivity.class).setup().get();
        // Neither the battery optimization screen nor the app details screen can be resolved.
        shadowOf(activity.getApplication()).checkActivities(true);
        findClickable(activity.getWindow().getDecorView()).performClick();
        // The message appears through posted work, so the main looper is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.failed_to_request_permission)));
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns null when no view in the tree has a click listener.
     */
    private static View findClickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
