// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class ComponentRegistry extends FirebaseApp {
    /**
     * A new object each call, unlike FirebaseApp's shared default app.
     */
    public static ComponentRegistry getInstance() {
        return new ComponentRegistry();
    }

    public static ComponentRegistry instance() {
        return new ComponentRegistry();
    }

    public void ensureAlive() {
    }
}
