package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's Application is not in the build yet: billing is wired here as its onCreate wires it.
@Config(application = Application.class)
public class PremiumPurchaseTest {

    @Test
    public void onlyAVerifiedPremiumPurchaseTurnsPremiumOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BillingService.purchasesManager = new PurchasesManager(new PurchasesConfiguration(app, new ProductCatalog(), new PurchaseVerifier()));
        BillingClientImpl client = new BillingClientImpl(new RecurringProductPurchaseValidator((byte) 9), app, BillingService.purchasesUpdatedListener, new BillingClientBuilder(app));
        BillingService.billingClient = client;
        PurchasesModule.context.register(BillingService.INSTANCE);
        assertTrue(BillingService.connectedClient.isCompleted());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Presenter presenter = new Presenter(GlobalScope.INSTANCE, activity, "Compress Image", false, "interstitial", null, "rewarded", null, new ArrayList(), 544);
        assertFalse(presenter.entitlements.isPremium());

        Boolean[] granted = {null};
        presenter.purchase(activity, answer -> {
            granted[0] = answer;
            return Unit.INSTANCE;
        }, null);
        assertEquals(Boolean.FALSE, granted[0]);
        assertFalse(presenter.entitlements.isPremium());

        client.reportPurchase(Collections.singletonList(new Purchase("{\"productId\":\"pro_lifetime\",\"purchaseToken\":\"t1\",\"purchaseState\":4}", "")));
        client.reportPurchase(Collections.singletonList(new Purchase("{\"productId\":\"other\",\"purchaseToken\":\"t2\"}", "")));
        assertFalse(presenter.entitlements.isPremium());

        client.reportPurchase(Collections.singletonList(new Purchase("{\"productId\":\"pro_lifetime\",\"purchaseToken\":\"t3\"}", "")));
        assertTrue(presenter.entitlements.isPremium());
        assertTrue(app.getSharedPreferences("com.sampledev.core.monetization.IabHelper", 0).getBoolean("pro_entitlement", false));
    }
}
