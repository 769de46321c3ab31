/*
 * A BroadcastTracker built from a context and a task runner, with a log tag made by adding a
 * prefix to a fixed name.
 */
package unnamed;

import android.content.Context;

public final class BatteryChargeTracker extends BroadcastTracker {
    public static final String TAG = LogTags.tagWithPrefix("BatteryChrgTracker");

    public BatteryChargeTracker(Context context, TaskRunner taskRunner) {
        super(context, taskRunner);
    }
}
