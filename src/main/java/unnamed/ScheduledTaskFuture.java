package unnamed;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableScheduledFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Guava's listening scheduled task: the task's future with the schedule's delay; cancelling cancels both. */
public final class ScheduledTaskFuture extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object>
        implements ListenableScheduledFuture<Object> {
    private final ScheduledFuture<?> scheduled;

    public ScheduledTaskFuture(ListenableFuture<Object> task, ScheduledFuture<?> scheduled) {
        super(task);
        this.scheduled = scheduled;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The schedule is cancelled only if the task itself was cancelled; a finished task leaves
        // it alone.
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) {
            scheduled.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // Delay and ordering come from the schedule, not from the task.
        return scheduled.getDelay(unit);
    }

    @Override
    public int compareTo(Delayed other) {
        return scheduled.compareTo(other);
    }
}
