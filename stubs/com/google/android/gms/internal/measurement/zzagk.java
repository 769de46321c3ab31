// Stand-in for an exception of Play services' measurement protobuf runtime: an invalid message.
package com.google.android.gms.internal.measurement;

public class zzagk extends java.io.IOException {
    public zzagk() {
        super("Protocol message was invalid.");
    }
}
