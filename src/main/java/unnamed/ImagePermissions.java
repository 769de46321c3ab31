package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * What the permission screen asks for: that the app be left out of battery optimization, which the
 * user grants in the system settings named by settingsAction.
 */
public final class ImagePermissions {
    public static final ImagePermissions DEFAULT = new ImagePermissions("BATTERY_OPTIMIZATION", "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");

    public final String name;
    public final String settingsAction;

    public ImagePermissions(String name, String settingsAction) {
        this.name = name;
        this.settingsAction = settingsAction;
    }

    public boolean isGranted(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
