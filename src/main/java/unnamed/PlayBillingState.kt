package unnamed

/** BillingService's client and purchases manager under other names. */
object PlayBillingState {
    val billingClient: BillingConnection get() = BillingService.billingClient
    val purchaseProcessor: PurchasesManager get() = BillingService.purchasesManager
}

object PurchaseClients {
    /**
     * Read on each access, never cached here.
     */
    val deferredClient get() = BillingService.connectedClient
}
