// Stand-in for Play Billing's ProductDetails: the product's JSON and its offer; the stand-in client lists none.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject json;
    private final OfferDetails offer;

    public ProductDetails(JSONObject json) {
        this.json = json;
        String token = json.optString("offerToken");
        offer = token.isEmpty() ? null : new OfferDetails(token);
    }

    public OfferDetails offerDetails() {
        return offer;
    }

    public static final class OfferDetails {
        public final String offerToken;

        OfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
