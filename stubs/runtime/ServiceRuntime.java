// Stand-in for the measurement service's runtime: runs queued commands one at a time on its own thread.
package runtime;

import android.app.Service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServiceRuntime {
    private static ServiceRuntime instance;

    private final ExecutorService taskRunner = Executors.newSingleThreadExecutor();

    public static synchronized ServiceRuntime forService(Service service) {
        if (instance == null) {
            instance = new ServiceRuntime();
        }
        return instance;
    }

    public ExecutorService getTaskRunner() {
        return taskRunner;
    }
}
