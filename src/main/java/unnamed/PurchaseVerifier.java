package unnamed;

import com.android.billingclient.api.Purchase;

/** Accepts a purchase only when Play reports it as purchased (not pending) and it carries a token. */
public final class PurchaseVerifier {

    public boolean verify(PurchaseInfo info) {
        // A pending purchase fails, because its state isn't PURCHASED. So does one with an empty
        // token.
        return info.state == Purchase.PurchaseState.PURCHASED && !info.token.isEmpty();
    }
}
