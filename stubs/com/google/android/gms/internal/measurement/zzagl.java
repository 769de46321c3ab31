// Stand-in for an exception of Play services' measurement protobuf runtime.
package com.google.android.gms.internal.measurement;

public class zzagl extends java.io.IOException {
    public zzagl(String message) {
        super(message);
    }
}
