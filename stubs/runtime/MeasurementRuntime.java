// Stand-in for the measurement runtime: one per process, with its logger; it sends nothing.
package runtime;

import android.content.Context;

public class MeasurementRuntime {
    private static MeasurementRuntime instance;

    public final MeasurementLogger logger = new MeasurementLogger();

    public static synchronized MeasurementRuntime getInstance(Context context, Object parameters, Long creationTime) {
        if (instance == null) {
            instance = new MeasurementRuntime();
        }
        return instance;
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
