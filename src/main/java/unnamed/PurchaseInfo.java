package unnamed;

import java.util.List;

/**
 * A Play purchase as the app keeps it: its products, token and Play purchase state.
 */
public final class PurchaseInfo {
    public final List<String> products;
    public final String token;
    public final int state;

    public PurchaseInfo(List<String> products, String token, int state) {
        this.products = products;
        this.token = token;
        this.state = state;
    }
}
