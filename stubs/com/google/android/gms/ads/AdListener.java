// Stand-in for Mobile Ads' AdListener: a banner's load events.
package com.google.android.gms.ads;

import unnamed.AdShowError;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdShowError error) {
    }
}
