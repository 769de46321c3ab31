// Stand-in for Mobile Ads' custom-tab action tracker: keeps the last navigation and runs its task when due.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class ActionTracker {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public long lastNavigationTime;
    public long resumeAt;
    public TrackerTask pendingTask;
    public String lastMessage;

    public void schedule() {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            handler.postDelayed(pendingTask, Math.max(0, resumeAt - SystemClock.elapsedRealtime()));
        }
    }

    public void handleMessage(String message) {
        lastMessage = message;
    }
}
