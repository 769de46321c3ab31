// Stand-in for Mobile Ads' AdView under another name.
package unnamed;

import android.content.Context;

public class BannerAdView extends AdViewBase {
    public BannerAdView(Context context) {
        super(context);
    }
}
