// Stand-in for Firebase Analytics: events go to Logcat only. After each event, as the measurement SDK schedules its
// upload, it broadcasts the upload command to the app's AppMeasurementReceiver, whose service sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: " + name + " " + params);
        context.sendBroadcast(new Intent("com.google.android.gms.measurement.UPLOAD")
                .setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"));
    }
}
