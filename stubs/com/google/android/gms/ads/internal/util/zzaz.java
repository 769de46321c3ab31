// Stand-in for Mobile Ads' internal error for a failed file response: a code and a message.
package com.google.android.gms.ads.internal.util;

public final class zzaz extends Exception {
    public final int code;

    public zzaz(int code, String message) {
        super(message);
        this.code = code;
    }
}
