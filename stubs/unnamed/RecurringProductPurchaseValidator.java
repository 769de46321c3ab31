// Stand-in for Play Billing's PendingPurchasesParams (pending purchases enabled for one-time products).
package unnamed;

public final class RecurringProductPurchaseValidator {
    public RecurringProductPurchaseValidator(byte kind) {
    }
}
