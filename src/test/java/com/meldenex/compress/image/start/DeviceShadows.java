package com.meldenex.compress.image.start;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowInstrumentation;

/** The system's side of services, as a device gives it: binding reaches the one running instance. */
public final class DeviceShadows {
    private DeviceShadows() {
    }

    /** bindService and unbindService go to the device's services; a bind made before the service runs waits for it. */
    @Implements(Instrumentation.class)
    public static class Services extends ShadowInstrumentation {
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
            Device.services.unbind(connection);
        }
    }

    /** ActivityManager lists the services that run, foreground once they have called startForeground. */
    @Implements(ActivityManager.class)
    public static class RunningServices extends ShadowActivityManager {
        @Implementation
        @Override
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            return Device.services.running();
        }
    }
}
