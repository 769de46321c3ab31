// Stand-in for Mobile Ads' flag initialization before a load.
package unnamed;

import android.content.Context;

public final class AdsInit {
    public static final AdFlag BACKGROUND_LOAD_FLAG = new AdFlag("gads:ad_loader:background_load", false);

    public static void init(Context context) {
    }
}
