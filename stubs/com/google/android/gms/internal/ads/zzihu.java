// Stand-in for a security exception of Mobile Ads' crypto internals.
package com.google.android.gms.internal.ads;

public class zzihu extends java.security.GeneralSecurityException {
    public zzihu(String message) {
        super(message);
    }
}
