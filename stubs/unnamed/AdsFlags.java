// Stand-in for Mobile Ads' initialization flags.
package unnamed;

import android.content.Context;

public final class AdsFlags {
    public static final AdFlag backgroundInitFlag = new AdFlag("gads:init:background", false);

    public static void load(Context context) {
    }
}
