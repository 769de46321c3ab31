package unnamed;

public final class PurchasesModule {
    /**
     * One PurchasesContext for the whole app, created when the class loads.
     */
    public static final PurchasesContext context = new PurchasesContext();
}
