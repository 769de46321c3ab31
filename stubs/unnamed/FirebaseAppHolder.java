// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppHolder extends FirebaseApp {
    public static FirebaseAppHolder getInstance() {
        // A new object each call, unlike FirebaseApp's one default instance.
        return new FirebaseAppHolder();
    }
}
