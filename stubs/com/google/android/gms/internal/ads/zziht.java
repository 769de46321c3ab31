// Stand-in for a checked exception of Mobile Ads' internals.
package com.google.android.gms.internal.ads;

public class zziht extends Exception {
    public zziht() {
        super();
    }
}
