// Stand-in for Mobile Ads' AdView under another name.
package unnamed;

import android.content.Context;

public class BannerAd extends BannerAdView {
    public BannerAd(Context context) {
        super(context);
    }
}
