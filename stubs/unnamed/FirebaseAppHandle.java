// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppHandle extends FirebaseApp {
    public static FirebaseAppHandle getInstance() {
        // A new object each call, unlike FirebaseApp's one default instance.
        return new FirebaseAppHandle();
    }
}
