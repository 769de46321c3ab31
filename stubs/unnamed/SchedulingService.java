// Stand-in for a library's scheduling executor service.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulingService {
    public final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
}
