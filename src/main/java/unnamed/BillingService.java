package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** The app's Play Billing singleton: the client, the purchases manager, and the client's listeners. */
public class BillingService implements BillingClientStateListener {
    public static final BillingService INSTANCE = new BillingService();
    public static PurchasesManager purchasesManager;
    public static BillingConnection billingClient;
    /**
     * purchasesManager is read at each update, so it must be set before the first purchase update
     * arrives.
     */
    public static final PurchasesUpdatedListener purchasesUpdatedListener = (result, purchases) -> purchasesManager.onPurchasesUpdated(result, purchases);
    /**
     * Completed with the client after the first successful setup. Later completions change
     * nothing.
     */
    public static final CompletableDeferred<BillingConnection> connectedClient = CompletableDeferredKt.CompletableDeferred(null);

    BillingService() {
    }

    public static void refresh() {
        // Before the client has connected this does nothing; onBillingSetupFinished refreshes once
        // it does.
        if (connectedClient.isCompleted()) {
            purchasesManager.refresh();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Any other response code leaves connectedClient incomplete, so anything waiting on it
        // keeps waiting.
        if (result.getResponseCode() == BillingClient.OK) {
            connectedClient.complete(billingClient);
            refresh();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
