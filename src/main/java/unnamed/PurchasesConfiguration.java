package unnamed;

import android.content.Context;

/**
 * What PurchasesManager needs: the context for its preferences, the catalog and the verifier.
 */
public final class PurchasesConfiguration {
    public final Context context;
    public final ProductCatalog catalog;
    public final PurchaseVerifier verifier;

    public PurchasesConfiguration(Context context, ProductCatalog catalog, PurchaseVerifier verifier) {
        this.context = context;
        this.catalog = catalog;
        this.verifier = verifier;
    }
}
