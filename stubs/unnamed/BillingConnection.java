// Stand-in for Play Billing's BillingClient under another name.
package unnamed;

import com.android.billingclient.api.BillingClient;

public class BillingConnection extends BillingClient {
    protected BillingConnection(PurchasesUpdatedListener listener) {
        super(listener);
    }
}
