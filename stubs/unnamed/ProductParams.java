// Stand-in for Play Billing's ProductDetailsParams.
package unnamed;

import com.android.billingclient.api.ProductDetails;

public final class ProductParams {
    public final ProductDetails details;
    public final String offerToken;

    public ProductParams(ProductParamsBuilder builder) {
        details = builder.productDetails;
        offerToken = builder.offerToken;
    }
}
