// Stand-in for the measurement runtime's logger: writes to Logcat.
package runtime;

import android.util.Log;

public final class MeasurementLogger {
    public final Channel warnings = new Channel(Log.WARN);
    public final Channel events = new Channel(Log.VERBOSE);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logEvent(String value, String message) {
            log(message + ": " + value);
        }

        public void logEventWithId(int id, String value, String message) {
            log(message + ": " + id + ", " + value);
        }
    }
}
