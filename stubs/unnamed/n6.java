// Stand-in for Mobile Ads' AdView under another name.
package unnamed;

import android.content.Context;

public final class n6 extends BannerAd {
    public n6(Context context) {
        super(context);
    }

    public void b(AdRequest request) {
        loadAd(request);
    }
}
