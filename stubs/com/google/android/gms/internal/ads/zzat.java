// Stands in for Mobile Ads' media parser exception (a malformed or unsupported stream).
package com.google.android.gms.internal.ads;

public class zzat extends Exception {
    public zzat(String message, Throwable cause) {
        super(message, cause);
    }

    /** A malformed stream. */
    public static zzat a(Throwable cause, String message) {
        return new zzat(message, cause);
    }

    /** A feature of the stream that is not supported. */
    public static zzat b(String message) {
        return new zzat(message, null);
    }
}
