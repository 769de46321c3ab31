package unnamed;

/** Where the purchase services register; a registered billing service connects its client. */
public final class PurchasesContext {

    public void register(BillingService service) {
        // The service is the connection listener. The client is static, so every service shares
        // it.
        BillingService.billingClient.startConnection(service);
    }
}
