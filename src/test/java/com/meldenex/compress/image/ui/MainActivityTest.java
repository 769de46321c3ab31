package com.meldenex.compress.image.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.meldenex.compress.image.ui.Views.clickButton;
import static com.meldenex.compress.image.ui.Views.findText;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.measurement.AppMeasurementService;
import com.android.billingclient.api.Purchase;
import com.google.firebase.FirebaseApp;
import com.meldenex.compress.image.CompressImageApplication;

import runtime.ServiceRuntime;
import unnamed.AppRouter;
import unnamed.BillingClientImpl;
import unnamed.BillingService;
import unnamed.LegacyStrategy;
import unnamed.MobileAdsSettingManager;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these screens need none of the app-wide start work.
@Config(application = Application.class)
public class MainActivityTest {

    @Test
    public void firstStartGoesThroughTheOnboardingToTheMainScreen() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start MainActivity forwards to the onboarding and finishes itself.
        Intent onboardingIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(CompressImageInteractiveOnboardingActivity.class.getName(), onboardingIntent.getComponent().getClassName());
        assertTrue(first.isFinishing());

        FirebaseApp.initializeApp(first); // as the manifest's FirebaseInitProvider does on a device
        CompressImageInteractiveOnboardingActivity onboarding =
                Robolectric.buildActivity(CompressImageInteractiveOnboardingActivity.class, onboardingIntent).setup().get();
        clickButton(onboarding, "Get started");
        // The paywall appears through posted work, so the main looper is drained before it is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        // Consent status is unknown before the consent step, so the paywall comes first, then the consent form.
        assertNotNull(findText(onboarding.getWindow().getDecorView(), "Go Premium"));
        assertNull(shadowOf(onboarding).getNextStartedActivity());
        clickButton(onboarding, "Continue with ads");
        shadowOf(Looper.getMainLooper()).idle();
        // The events are read from the "FA" log tag. With (?s), the dot also crosses line breaks,
        // so the pattern checks the three events in this order anywhere in the whole log.
        String events = ShadowLog.getLogsForTag("FA").toString();
        assertTrue(events, events.matches("(?s).*paywall_shown.*consent_form_shown.*onboarding_finished.*"));
        Intent mainIntent = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());

        // The main screen is built from the intent the onboarding started, so it gets what the
        // onboarding put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertFalse(main.isFinishing());
        assertNotNull(findText(main.getWindow().getDecorView(), "Select images"));
    }

    /**
     * This test swaps in the app's own Application, so its start work runs before the onboarding
     * is built.
     */
    @Test
    @Config(application = CompressImageApplication.class)
    public void thePaywallsPurchaseGoesThroughBillingAndStaysUnpaid() {
        CompressImageInteractiveOnboardingActivity onboarding =
                Robolectric.buildActivity(CompressImageInteractiveOnboardingActivity.class).setup().get();
        clickButton(onboarding, "Get started");
        shadowOf(Looper.getMainLooper()).idle();
        clickButton(onboarding, "Go Premium");
        shadowOf(Looper.getMainLooper()).idle();
        // The billing stand-in has nothing to sell, so premium is not granted and the paywall stays.
        assertFalse(BillingService.purchasesManager.premium.getValue());
        assertNotNull(findText(onboarding.getWindow().getDecorView(), "Go Premium"));
        assertNull(shadowOf(onboarding).getNextStartedActivity());
    }

    @Test
    public void anAnalyticsEventHasTheMeasurementServiceRunItsUploadCommand() throws Exception {
        // Firebase must be initialized before the onboarding logs its first event.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        CompressImageInteractiveOnboardingActivity onboarding =
                Robolectric.buildActivity(CompressImageInteractiveOnboardingActivity.class).setup().get();
        clickButton(onboarding, "Get started"); // logs paywall_shown
        shadowOf(Looper.getMainLooper()).idle();
        // The logged event reaches the measurement service as a service start on the application,
        // not on the activity.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppMeasurementService.class.getName(), command.getComponent().getClassName());

        AppMeasurementService service = Robolectric.buildService(AppMeasurementService.class, command).create().get();
        // Flags 0 and start id 1, as for a first delivery of the command.
        service.onStartCommand(command, 0, 1);
        // get() blocks until the empty task has run on the service's runner, after the work the
        // command queued there.
        ServiceRuntime.forService(service).getTaskRunner().submit(() -> { }).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theMainScreenInitializesMobileAdsAndAsksForItsBanner() {
        // With onboarding marked done, MainActivity stays instead of forwarding to the onboarding.
        new AppRouter().setOnboardingCompleted(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MobileAdsSettingManager.instance().initialized);
        // No ad ever fills, so the banner stays an empty view under the screen's controls.
        assertTrue(ShadowLog.getLogsForTag("Ads").toString().contains("Banner ad request for YOUR_AD_UNIT_ID_4"));
        // A parent means the banner view was added to the layout even though no ad filled it.
        assertNotNull(main.primaryViewModel.banner.getParent());
    }

    /**
     * The purchase must be reported before the screen is built, since the banner is decided at
     * setup; without premium it is created.
     */
    @Test
    @Config(application = CompressImageApplication.class)
    public void withPremiumTheMainScreenAsksForNoBanner() throws Exception {
        // Only a test's own call makes the billing stand-in report a purchase.
        ((BillingClientImpl) BillingService.billingClient).reportPurchase(Collections.singletonList(
                new Purchase("{\"productId\":\"pro_lifetime\",\"purchaseToken\":\"t\"}", "")));
        new AppRouter().setOnboardingCompleted(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(main.primaryViewModel.banner);
        assertFalse(ShadowLog.getLogsForTag("Ads").toString().contains("Banner ad request"));
    }

    @Test
    @Config(application = CompressImageApplication.class)
    public void theMainScreenAsksForTheInterstitialAndAgainAfter8And16SecondsOfNoFill() {
        LegacyStrategy.isLoading = false; // the statics outlive the other tests of this JVM
        // The first retry waits 8000 ms and the second waits twice that. Requests fall at 0, 8000
        // and 24000 ms.
        LegacyStrategy.retryDelayMillis = 8000L;
        new AppRouter().setOnboardingCompleted(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        // At 7999 ms only the first request exists; 1 ms more reaches the retry at 8000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7999));
        assertEquals(1, interstitialRequests());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, interstitialRequests());
        // At 8000 + 15999 = 23999 ms there is still no third request; it comes at 24000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15999));
        assertEquals(2, interstitialRequests());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(3, interstitialRequests());
    }

    private static long interstitialRequests() {
        // Only exact messages count, so other ad logs and other units are left out.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("Interstitial ad request for YOUR_AD_UNIT_ID_1: no fill")).count();
    }

    @Test
    public void pickedImagesGoOnToTheCompressionScreen() {
        new AppRouter().setOnboardingCompleted(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickButton(main, "Select images");
        ShadowActivity shadow = shadowOf(main);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // The two URIs come back in ClipData, as a picker returns a multiple selection.
        ClipData clip = ClipData.newRawUri(null, Uri.parse("content://media/external/images/media/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/2")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadow.receiveResult(picker, Activity.RESULT_OK, picked);

        Intent open = shadow.getNextStartedActivity();
        assertEquals(CompressImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getClipData().getItemCount());
        // The read grant is passed on so the compression screen can read the picked content.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
