// Stand-in for Firebase's FirebaseApp under another name.
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class z71 extends FirebaseApp {
    public final Context a = context;

    public static z71 c() {
        return new z71();
    }

    public void a() {
    }

    public <T> T b(Class<T> type) {
        return get(type);
    }
}
