// Stand-in for Play Billing's BillingClient.Builder, as the app inlines its build().
package unnamed;

import android.content.Context;

public final class BillingClientBuilder {
    public final Context context;
    public PurchasesUpdatedListener listener;
    public RecurringProductPurchaseValidator pendingPurchasesParams;
    public boolean autoReconnect;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    public boolean useExtendedClient() {
        return false;
    }
}
