// Stand-in for Play Billing's PurchasesResult and ProductDetailsResult (billing-ktx) and the queryPurchasesAsync(String) extension.
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/**
 * Never suspends here; it returns the stub client's empty result at once.
 */
suspend fun BillingClient.queryPurchasesAsync(productType: String): PurchasesResult = queryPurchases(productType)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
