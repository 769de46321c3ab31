// Stand-in for the Play services Tasks API's Tasks helpers.
package unnamed;

import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskUtils {
    // Futures.nonCancellationPropagating's place: the future itself.
    public static ListenableResult wrap(ListenableResult future) {
        return future;
    }

    public static PendingTask failedTask(Exception exception) {
        TaskSource source = new TaskSource();
        source.setException(exception);
        return source.task;
    }

    public static PendingTask forResult(Object result) {
        TaskSource source = new TaskSource();
        source.setResult(result);
        return source.task;
    }

    // Completes when every task has: with null if all succeeded, else with the first failure.
    public static PendingTask whenAll(Collection<? extends PendingTask> tasks) {
        TaskSource source = new TaskSource();
        AtomicInteger remaining = new AtomicInteger(tasks.size());
        if (tasks.isEmpty()) {
            source.setResult(null);
        }
        for (PendingTask task : tasks) {
            task.addListener(done -> {
                if (remaining.decrementAndGet() == 0) {
                    for (PendingTask each : tasks) {
                        if (!each.isSuccessful()) {
                            // Play services wraps the first failure in an ExecutionException, and
                            // cancels rather than fails when tasks were only cancelled.
                            source.trySetException(each.getException() != null ? each.getException() : new CancellationException());
                            return;
                        }
                    }
                    source.trySetResult(null);
                }
            });
        }
        return source.task;
    }
}
