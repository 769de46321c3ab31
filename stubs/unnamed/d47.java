// Stand-in for Mobile Ads' screen-size helper: the screen height in dp, or -1 when unknown.
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class d47 {
    public static int p(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density > 0 ? Math.round(metrics.heightPixels / metrics.density) : -1;
    }
}
