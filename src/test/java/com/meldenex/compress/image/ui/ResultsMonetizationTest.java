package com.meldenex.compress.image.ui;

import static com.meldenex.compress.image.ui.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.meldenex.compress.image.CompressImageApplication;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.ImageListResult;
import unnamed.ImageResult;
import unnamed.OperationOutcome;
import unnamed.ResultsActivityBase;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompressImageApplication.class)
public class ResultsMonetizationTest {
    private ImageOperationResultsActivityImpl results;

    /** A clean run of two images hands its outcomes to the results screen, as the processing screen does. */
    @Before
    public void openResultsOfACleanRun() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        ResultsActivityBase.DEFAULT_QUEUE.secondary = Arrays.asList(outcome("a.jpg"), outcome("b.jpg"));
        results = Robolectric.buildActivity(ImageOperationResultsActivityImpl.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCleanRunAsksForARatingAndTheMenuOpensTheStore() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(findText(prompt.getWindow().getDecorView(), "How do you like Compress Image?"));
        prompt.dismiss();
        click(results, "Rate the app");
        Intent store = shadowOf(results).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + results.getPackageName()), store.getData());
    }

    @Test
    public void closingAsksForTheInterstitialAndGoesOnWithoutOne() {
        ShadowDialog.getLatestDialog().dismiss();
        click(results, "Navigate back");
        // The stand-in never fills, so no ad shows and the screen closes.
        assertTrue(ShadowLog.getLogsForTag("FA").toString().contains("interstitial_ad_fail_to_show"));
        assertTrue(results.isFinishing());
    }

    private static OperationOutcome outcome(String name) {
        return new OperationOutcome(new ImageListResult(Uri.parse("content://media/out/" + name)),
                Collections.singletonList(new ImageResult(Uri.parse("content://media/source/" + name))));
    }

    private static void click(Activity activity, String label) {
        View view = findText(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
