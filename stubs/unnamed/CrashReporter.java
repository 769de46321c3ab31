// Stand-in for Firebase Crashlytics (FirebaseCrashlytics): crash reports go to Logcat only.
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.Map;

public class CrashReporter {
    public final CrashReporter core = this;
    public final CrashReporter workers = this;
    public final Worker common = new Worker();

    public static CrashReporter getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        return FirebaseApp.getInstance().get(CrashReporter.class);
    }

    public void recordException(Throwable throwable) {
        recordException(throwable, null);
    }

    public void recordException(Throwable throwable, Map<String, String> keys) {
        Log.e("FirebaseCrashlytics", "Non-fatal exception" + (keys == null || keys.isEmpty() ? "" : " " + keys), throwable);
    }

    public void record(Throwable throwable) {
        recordException(throwable);
    }

    public void report(Throwable throwable, String message, float sampleRate) {
        Log.e("FirebaseCrashlytics", message, throwable);
    }

    public static final class Worker {
        /**
         * Runs the task on the caller's thread; Crashlytics runs it on a background thread.
         */
        public void submit(Runnable task) {
            task.run();
        }
    }
}
