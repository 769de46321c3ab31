package unnamed;

import java.util.Arrays;
import java.util.List;

/** The Play products that unlock premium: a one-time product and a subscription. */
public final class ProductCatalog {
    public static final String LIFETIME = "pro_lifetime";
    public static final String SUBSCRIPTION = "pro_subscription";

    public final List<String> productIds = Arrays.asList(LIFETIME, SUBSCRIPTION);

    /**
     * True if any owned product is one of the two; an empty list gives false.
     */
    public boolean unlocksPremium(List<String> products) {
        for (String product : products) {
            if (productIds.contains(product)) {
                return true;
            }
        }
        return false;
    }
}
