// Stand-in for Play services' Status: a status code, message, resolution and connection result.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import unnamed.ConnectionOutcome;

public class Status {
    public final int s;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final ConnectionOutcome v;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionOutcome connectionResult) {
        this.s = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.v = connectionResult;
    }
}
