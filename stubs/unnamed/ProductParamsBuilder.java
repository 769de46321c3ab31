// Stand-in for Play Billing's ProductDetailsParams.Builder, as the app inlines it.
package unnamed;

import com.android.billingclient.api.ProductDetails;

public final class ProductParamsBuilder {
    public ProductDetails productDetails;
    public String offerToken;

    public ProductParamsBuilder(int kind, boolean flag) {
    }
}
