/*
 * Chooses a version strategy once, at construction: SdkStrategy.s on API level 34 or higher and
 * LegacyStrategy.E below it. The choice is kept in a final field for the object's lifetime.
 */
package unnamed;

import android.os.Build;

public final class DeviceStrategy implements DeviceInfoSource {
    public final VersionStrategy strategy;

    public DeviceStrategy() {
        VersionStrategy sdkStrategy;
        if (Build.VERSION.SDK_INT >= 34) {
            sdkStrategy = SdkStrategy.s;
        } else {
            sdkStrategy = LegacyStrategy.E;
        }
        this.strategy = sdkStrategy;
        ComposeUtils.l(new Integer[]{});
    }
}
