// Stand-in for Play Billing's BillingClientImpl, built by BillingClientBuilder.
package unnamed;

import android.content.Context;

public class BillingClientImpl extends BillingConnection {
    /**
     * Ignores context, unlike Play Billing's client.
     */
    public BillingClientImpl(RecurringProductPurchaseValidator pendingPurchasesParams, Context context, PurchasesUpdatedListener listener, BillingClientBuilder builder) {
        super(listener);
    }

    public BillingClientImpl(RecurringProductPurchaseValidator pendingPurchasesParams, Context context, BillingClientBuilder builder) {
        super(null);
    }
}
