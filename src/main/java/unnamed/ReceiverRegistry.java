/*
 * Thin static wrappers around Context.registerReceiver and NotificationManager that fix the export
 * flag or broadcast permission for each receiver type, so callers need not pass them.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverRegistry {
    public static NotificationChannel getOfflineNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; the call just returns the current sticky
        // Intent matching the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void doNothing() {
    }

    public static void registerNotExportedReceiver(Context context, AppBroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int permission) {
        // Only senders holding the Play billing broadcast permission can deliver; the null
        // scheduler runs onReceive on the main thread, and the last argument is passed as the
        // flags.
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, permission);
    }

    public static void registerReceiverWithFlags(Context context, ServiceBroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(receiver, intentFilter, flags);
    }

    public static void registerExportedReceiver(Context context, SharedBroadcastReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets other apps send to this receiver, unlike the otherwise identical
        // method below.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerUnexportedReceiver(Context context, SharedBroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
