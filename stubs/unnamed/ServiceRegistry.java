// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class ServiceRegistry extends FirebaseApp {
    public static ServiceRegistry getInstance() {
        // A new object on each call; FirebaseApp returns its single default app.
        return new ServiceRegistry();
    }

    public static ServiceRegistry instance() {
        return new ServiceRegistry();
    }

    public <T> T component(Class<T> type) {
        return get(type);
    }
}
