// Stand-in for Mobile Ads' RewardedAd; none is ever loaded.
package unnamed;

import android.app.Activity;

public abstract class x76 {
    public AdShowCallback fullScreenContentCallback;

    public abstract void b(Activity activity, Object rewardListener);
}
