// Stand-in for the measurement runtime as its components see it: context, worker and log.
package unnamed;

import android.content.Context;

public final class MeasurementHost {
    public final Context context;
    public final WorkerQueue workerQueue = new WorkerQueue();
    public final MeasurementLog logger = new MeasurementLog();

    public MeasurementHost(Context context) {
        this.context = context;
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
