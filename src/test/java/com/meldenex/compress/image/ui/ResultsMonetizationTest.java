package com.meldenex.compress.image.ui;

import static com.meldenex.compress.image.ui.Views.clickButton;
import static com.meldenex.compress.image.ui.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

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
        // Firebase is initialized before each run, since the results screen logs analytics events.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        results = openResults();
    }

    /** A clean run of two images hands its outcomes to the results screen, as the processing screen does. */
    private static ImageOperationResultsActivityImpl openResults() {
        // The outcomes are handed over through a static queue that the screen reads when it is
        // created, so they are set before it is built.
        ResultsActivityBase.DEFAULT_QUEUE.secondary = Arrays.asList(outcome("a.jpg"), outcome("b.jpg"));
        ImageOperationResultsActivityImpl results = Robolectric.buildActivity(ImageOperationResultsActivityImpl.class).setup().get();
        // The rating prompt comes from posted work, so the looper is drained before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void aCleanRunAsksForARatingThenThePlayReviewAndTheMenuOpensTheStore() {
        // The run in setup was clean, so the latest dialog is the rating prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(findText(prompt.getWindow().getDecorView(), "How do you like Compress Image?"));
        ((RatingBar) find(prompt.getWindow().getDecorView(), RatingBar.class)).setRating(5);
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String store = "market://details?id=" + results.getPackageName();
        assertEquals(Uri.parse(store), shadowOf(results).getNextStartedActivity().getData());

        // The next clean run goes to Play's review, whose stand-in ends without showing anything.
        openResults();
        // The latest dialog is still the first prompt, so this second clean run showed no new
        // rating prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(ShadowLog.getLogsForTag("FA").toString().contains("review_flow_launched Bundle[{outcome=play_in_app_dialog_attempt}]"));

        clickButton(results, "Rate the app");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse(store), shadowOf(results).getNextStartedActivity().getData());
    }

    @Test
    public void closingAsksForTheInterstitialAndGoesOnWithoutOne() {
        // The rating prompt is dismissed first, so the screen's own back control can be reached.
        ShadowDialog.getLatestDialog().dismiss();
        clickButton(results, "Navigate back");
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in never fills, so no ad shows and the screen closes.
        assertTrue(ShadowLog.getLogsForTag("FA").toString().contains("interstitial_ad_fail_to_show"));
        assertTrue(results.isFinishing());
    }

    private static OperationOutcome outcome(String name) {
        return new OperationOutcome(new ImageListResult(Uri.parse("content://media/out/" + name)),
                Collections.singletonList(new ImageResult(Uri.parse("content://media/source/" + name))));
    }

    /**
     * Depth-first, parent before children; returns null when no view is of the type.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
