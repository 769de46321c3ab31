// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class AnalyticsApp extends FirebaseApp {
    public static AnalyticsApp getInstance() {
        // Every call builds a new app, unlike FirebaseApp.getInstance, which returns the single
        // default app.
        return new AnalyticsApp();
    }

    public static AnalyticsApp getDefault() {
        return new AnalyticsApp();
    }

    public void checkReady() {
    }
}
