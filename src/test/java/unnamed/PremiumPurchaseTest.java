package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.meldenex.compress.image.CompressImageApplication;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {

    @Test
    public void onlyAVerifiedPremiumPurchaseTurnsPremiumOn() throws Exception {
        // The Application's onCreate has built the billing client and connected it.
        CompressImageApplication app = (CompressImageApplication) RuntimeEnvironment.getApplication();
        assertTrue(BillingService.connectedClient.isCompleted());
        // The test drives the app's own client, so purchases reported on it reach the presenter.
        BillingClientImpl client = (BillingClientImpl) BillingService.billingClient;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Presenter presenter = new Presenter(GlobalScope.INSTANCE, activity, "Compress Image", false, "interstitial", null, "rewarded", null, new ArrayList(), 544);
        // A new presenter starts without premium.
        assertFalse(presenter.entitlements.isPremium());

        // A one-slot array lets the lambda store its answer.
        Boolean[] granted = {null};
        presenter.purchase(activity, answer -> {
            granted[0] = answer;
            return Unit.INSTANCE;
        }, null);
        // The callback has already run, with false, before any purchase is reported.
        assertEquals(Boolean.FALSE, granted[0]);
        assertFalse(presenter.entitlements.isPremium());

        // Neither a pro_lifetime purchase in purchaseState 4 nor a purchase of another product
        // turns premium on.
        client.reportPurchase(Collections.singletonList(new Purchase("{\"productId\":\"pro_lifetime\",\"purchaseToken\":\"t1\",\"purchaseState\":4}", "")));
        client.reportPurchase(Collections.singletonList(new Purchase("{\"productId\":\"other\",\"purchaseToken\":\"t2\"}", "")));
        assertFalse(presenter.entitlements.isPremium());

        // A pro_lifetime purchase with no purchaseState does, and it is stored in the preferences
        // as well.
        client.reportPurchase(Collections.singletonList(new Purchase("{\"productId\":\"pro_lifetime\",\"purchaseToken\":\"t3\"}", "")));
        assertTrue(presenter.entitlements.isPremium());
        // Mode 0 is MODE_PRIVATE.
        assertTrue(app.getSharedPreferences("com.sampledev.core.monetization.IabHelper", 0).getBoolean("pro_entitlement", false));
    }
}
