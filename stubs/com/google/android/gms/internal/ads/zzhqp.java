// Stand-in for an unchecked wrapper exception of Mobile Ads' internals.
package com.google.android.gms.internal.ads;

public class zzhqp extends RuntimeException {
    public zzhqp(Throwable cause) {
        super(cause);
    }
}
