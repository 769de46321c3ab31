// Stand-in for Play Billing's BillingResult under another name.
package unnamed

typealias BillingResult = com.android.billingclient.api.BillingResult
