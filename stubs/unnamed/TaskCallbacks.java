// Stand-in for Mobile Ads' task helper: logs a task's failure to Logcat.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskCallbacks {
    public static void addLoggingCallback(PendingTask task, String name, Executor executor) {
        task.addListener(done -> {
            if (!done.isSuccessful()) {
                Logger.warn(name + " failed", done.getException());
            }
        });
    }
}
