// Stand-in for Mobile Ads' debug-logging client: with no ad service here, the update enables local debug logging.
package unnamed;

import android.content.Context;

public final class AdDebugClient {
    public AdDebugClient(Context context) {
    }

    public PendingTask updateEnablement() {
        synchronized (AdDebugState.lock) {
            AdDebugState.isEnabled = true;
        }
        return TaskUtils.forResult(null);
    }
}
