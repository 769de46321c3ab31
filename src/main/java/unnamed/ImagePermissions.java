package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * What the permission screen asks for: that the app be left out of battery optimization, which the
 * user grants in the system settings (SwitchTask kind 15 opens them).
 */
public final class ImagePermissions extends PermissionRequest {
    public static final ImagePermissions DEFAULT = new ImagePermissions();

    public boolean isGranted(Context context) {
        // Read fresh on every call, since the user can change it in the system settings at any
        // time.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
