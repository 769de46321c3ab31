// Stands in for Mobile Ads' exception for a full queue of timed entries.
package com.google.android.gms.internal.ads;

public class zzawv extends RuntimeException {
}
