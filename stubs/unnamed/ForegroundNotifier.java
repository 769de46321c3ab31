// Stand-in for androidx.core.app.ServiceCompat.startForeground on API 29 and up: notification id 1, with the service types the manifest declares.
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundNotifier {
    public static void start(Service service, Notification notification) {
        // Id 1 and the manifest's types are fixed here, while ServiceCompat takes both from its
        // caller.
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }
}
