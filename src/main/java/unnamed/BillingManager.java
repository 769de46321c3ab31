package unnamed;

/** BillingService under another name. */
public final class BillingManager extends BillingService {
    /**
     * With a private constructor no instance can be made; the class is only a name.
     */
    private BillingManager() {
    }
}
