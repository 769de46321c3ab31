// Stand-in for the measurement runtime's log: writes to Logcat.
package unnamed;

import android.util.Log;

public final class MeasurementLog {
    public final Channel errorLog = new Channel();

    public static Object wrapAppId(String appId) {
        return appId;
    }

    public static final class Channel {
        public void log(Object first, Object second, String message) {
            Log.e("FA", message + ": " + first + ", " + second);
        }
    }
}
