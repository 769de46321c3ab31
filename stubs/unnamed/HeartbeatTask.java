// Stand-in for the periodic heartbeat: logs it to Logcat and sends nothing.
package unnamed;

import android.util.Log;

public final class HeartbeatTask implements Runnable {
    public HeartbeatTask(PeriodicTask scheduler) {
    }

    @Override
    public void run() {
        Log.v("Heartbeat", "Heartbeat due, not sent");
    }
}
