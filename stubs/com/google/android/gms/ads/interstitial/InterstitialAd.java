// Stand-in for Mobile Ads' InterstitialAd; none is ever loaded. b shows it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public unnamed.AdShowCallback fullScreenContentCallback;

    public abstract void b(Activity activity);
}
