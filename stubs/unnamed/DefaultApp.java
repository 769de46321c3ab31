// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class DefaultApp extends FirebaseApp {
    /**
     * This makes a new app on each call, where FirebaseApp.getInstance gives the one default app
     * or throws when none is initialized.
     */
    public static DefaultApp getInstance() {
        return new DefaultApp();
    }

    public void checkState() {
    }
}
