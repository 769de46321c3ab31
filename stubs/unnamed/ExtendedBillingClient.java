// Stand-in for Play Billing's test client variant; the same stand-in client.
package unnamed;

import android.content.Context;

public final class ExtendedBillingClient extends BillingClientImpl {
    public ExtendedBillingClient(RecurringProductPurchaseValidator pendingPurchasesParams, Context context, PurchasesUpdatedListener listener, BillingClientBuilder builder) {
        super(pendingPurchasesParams, context, listener, builder);
    }

    public ExtendedBillingClient(RecurringProductPurchaseValidator pendingPurchasesParams, Context context, BillingClientBuilder builder) {
        super(pendingPurchasesParams, context, builder);
    }
}
