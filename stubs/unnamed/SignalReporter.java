// Stand-in for Mobile Ads' signal reporting: logs the signal to Logcat and sends nothing.
package unnamed;

import android.util.Pair;

import java.util.Arrays;

public final class SignalReporter {
    public static void report(SignalCollector collector, String signal, Pair<?, ?>[] params) {
        Logger.debug("Signal " + signal + " " + Arrays.toString(params) + ", not sent");
    }
}
