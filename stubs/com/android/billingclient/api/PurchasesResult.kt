// Stand-in for Play Billing's PurchasesResult (billing-ktx) and its queryPurchasesAsync(String) extension.
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryPurchasesAsync(productType: String): PurchasesResult = queryPurchases(productType)
