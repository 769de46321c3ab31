// Stand-in for Play services' ApiException: a failure carrying its Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status s;

    public ApiException(Status status) {
        super(status.s + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.s = status;
    }
}
