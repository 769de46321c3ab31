// Stand-in for Firebase Analytics' ktx logEvent helper under another name.
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger extends AnalyticsUtils {
    public static void log(FirebaseAnalytics analytics, String name) {
        logEvent(analytics, name);
    }
}
