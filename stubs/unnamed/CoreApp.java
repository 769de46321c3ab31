// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class CoreApp extends FirebaseApp {
    /**
     * A new app on each call; FirebaseApp.getInstance returns the one default app.
     */
    public static CoreApp getInstance() {
        return new CoreApp();
    }

    public final android.content.Context appContext = context;

    public <T> T getComponent(Class<T> type) {
        return get(type);
    }

    public void ensureNotDeleted() {
    }
}
