// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class AppInstance extends FirebaseApp {
    public static AppInstance getInstance() {
        // Every call builds a new app, unlike FirebaseApp.getInstance, which returns the single
        // default app.
        return new AppInstance();
    }
}
