// Stand-in for Play Billing's BillingFlowParams, as the app inlines its builder.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Options {
    public boolean hasPackageName;
    public Object errorMapper;
    public ArrayList<Object> extras;
    public List<?> productParamsList;
}
