// Stand-in for Firebase's FirebaseApp under another name.
package t5;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class f_2 extends FirebaseApp {
    public final Context a = context;

    public static f_2 c() {
        return new f_2();
    }

    public void a() {
    }
}
