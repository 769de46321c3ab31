// Stand-in for Play Billing's BillingClient: connects at once, has no products and no purchases, and answers
// a purchase with "billing unavailable". Only a test's own call to reportPurchase makes it report a purchase.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Options;
import unnamed.PurchasesUpdatedListener;

public class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private final PurchasesUpdatedListener listener;
    private final Set<String> reportedTokens = new HashSet<>();

    protected BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Stays true after endConnection, unlike the real client.
     */
    public boolean isReady() {
        return true;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Answers at once on the caller's thread; the real client answers later.
        stateListener.onBillingSetupFinished(new BillingResult(OK, ""));
    }

    public void endConnection() {
    }

    public BillingResult launchBillingFlow(Activity activity, Options params) {
        BillingResult result = new BillingResult(BILLING_UNAVAILABLE, "Billing is not available on this device.");
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public PurchasesResult queryPurchases(String productType) {
        return new PurchasesResult(new BillingResult(OK, ""), Collections.emptyList());
    }

    public ProductDetailsResult queryProductDetails(List<String> productIds, String productType) {
        return new ProductDetailsResult(new BillingResult(OK, ""), Collections.emptyList());
    }

    // Only a purchase that a test reported can be acknowledged.
    public BillingResult acknowledgePurchase(String purchaseToken) {
        return new BillingResult(reportedTokens.contains(purchaseToken) ? OK : ITEM_NOT_OWNED, "");
    }

    public void reportPurchase(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            reportedTokens.add(purchase.getPurchaseToken());
        }
        listener.onPurchasesUpdated(new BillingResult(OK, ""), purchases);
    }
}
