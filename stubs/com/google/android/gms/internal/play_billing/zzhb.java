// Stand-in for a checked exception of Play Billing's internals.
package com.google.android.gms.internal.play_billing;

public class zzhb extends Exception {
    public zzhb(String message) {
        super(message);
    }
}
