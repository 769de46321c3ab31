package com.meldenex.compress.image.start;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowNotificationManager;

/** The system's side of services, as a device gives it: binding reaches the one running instance. */
public final class DeviceShadows {
    private DeviceShadows() {
    }

    /** bindService and unbindService go to the device's services; a bind made before the service runs waits for it. */
    @Implements(Instrumentation.class)
    public static class Services extends ShadowInstrumentation {
        /**
         * Both bind overloads go to the one set of services. The executor is not used, and
         * callbacks arrive on the main looper.
         */
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            return Device.services.bind(intent, connection, flags);
        }

        @Override
        protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
            return Device.services.bind(intent, connection, flags);
        }

        @Override
        protected void unbindService(ServiceConnection connection) {
            // Unbinding leaves the service to the next step, which destroys it only if it was also
            // stopped.
            Device.services.unbind(connection);
        }
    }

    /** ActivityManager lists the services that run, foreground once they have called startForeground. */
    @Implements(ActivityManager.class)
    public static class RunningServices extends ShadowActivityManager {
        @Implementation
        @Override
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            // maxNum is not applied: every running service is listed.
            return Device.services.running();
        }
    }

    /** The system's confirmation activity, which a media request's PendingIntent opens; the user answers allow or deny. */
    static final String CONFIRMATION = "android.provider.action.MEDIA_REQUEST_CONFIRMATION";

    /** MediaStore's write request, as the system's media provider answers it: a PendingIntent to its confirmation. */
    @Implements(MediaStore.class)
    public static class MediaRequests extends ShadowMediaStore {
        @Implementation(minSdk = 30)
        protected static PendingIntent createWriteRequest(ContentResolver resolver, Collection<Uri> uris) {
            // The request kind and the URIs travel as extras. The collection is copied into an
            // ArrayList, the type the Parcelable list extra takes.
            Intent confirmation = new Intent(CONFIRMATION).putExtra("request", "write").putParcelableArrayListExtra("uris", new ArrayList<>(uris));
            // Request code 0 for every call.
            return PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, confirmation, PendingIntent.FLAG_IMMUTABLE);
        }
    }

    /** The status bar: each notification posted or updated, in order, as the user would see it change. */
    @Implements(NotificationManager.class)
    public static class Notifications extends ShadowNotificationManager {
        /**
         * Static, so it outlives each shadow instance. Synchronized because notifications may be
         * posted off the main thread. Each entry is {id, notification}.
         */
        static final List<Object[]> posted = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            // The shadow's own record is kept too, so its lookups still see every notification.
            super.notify(tag, id, notification);
            posted.add(new Object[]{id, notification});
        }
    }

    /** ContentResolver.query as a device's resolver hands it on: in the Bundle form, the only one a DocumentsProvider answers. */
    @Implements(ContentResolver.class)
    public static class Queries extends ShadowContentResolver {
        @Implementation
        @Override
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The plain form carries on with no cancellation signal.
            return query(uri, projection, selection, selectionArgs, sortOrder, null);
        }

        @Implementation
        @Override
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal signal) {
            // Selection, arguments and sort order are packed by createSqlQueryBundle and sent
            // through the Bundle overload.
            return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), signal);
        }
    }
}
