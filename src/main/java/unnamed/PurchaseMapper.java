package unnamed;

import com.android.billingclient.api.Purchase;

public final class PurchaseMapper {

    /**
     * Passes the three values straight through, with no checks.
     */
    public static PurchaseInfo toPurchaseInfo(Purchase purchase) {
        return new PurchaseInfo(purchase.getProducts(), purchase.getPurchaseToken(), purchase.getPurchaseState());
    }
}
