// Stand-in for Mobile Ads' AdLoadCallback: a full-screen ad's load result.
package com.google.android.gms.ads;

import unnamed.AdShowError;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(AdShowError error) {
    }
}
