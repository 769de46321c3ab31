// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class AppRegistry extends FirebaseApp {
    public static AppRegistry getInstance() {
        // Every call builds a new app, unlike FirebaseApp.getInstance, which returns the single
        // default app.
        return new AppRegistry();
    }

    public static AppRegistry getDefault() {
        return new AppRegistry();
    }

    public <T> T getComponent(Class<T> type) {
        return get(type);
    }
}
