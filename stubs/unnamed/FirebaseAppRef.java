// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppRef extends FirebaseApp {
    public static FirebaseAppRef getInstance() {
        // A new object each call, unlike FirebaseApp's one default instance.
        return new FirebaseAppRef();
    }

    public void ensureAlive() {
    }
}
