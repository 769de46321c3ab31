// Stand-in for the libraries' logging helpers (Mobile Ads, Firebase, Play Core): writes to Logcat.
package unnamed;

import android.util.Log;

public class Logger {
    /**
     * Never read, so nothing is filtered, unlike the libraries' level-checking helpers.
     */
    public static int logLevel = Log.INFO;
    private static final String TAG = "Ads";

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public Logger(byte kind) {
        this("Billing");
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void s(String message) {
        error(message);
    }

    public static void fail(String message) {
        error(message);
    }
}
