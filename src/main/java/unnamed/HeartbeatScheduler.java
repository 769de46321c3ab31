/*
 * Schedules a single delayed run of a RescheduleRunnable on the executor of the SchedulingService
 * taken from the client provider. A static flag, guarded by the class lock, makes later schedule
 * calls from any instance in the same class loader do nothing.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class HeartbeatScheduler implements PeriodicTask {
    public static boolean scheduled = false;
    public final ClientProvider clientProvider;
    public final int periodMinutes;

    public HeartbeatScheduler(ClientProvider provider) {
        this.clientProvider = provider;
        // Math.max(5, 10) is always 10, so the delay is ten minutes.
        this.periodMinutes = Math.max(5, 10);
    }

    @Override // unnamed.PeriodicTask
    public final void schedule() {
        synchronized (HeartbeatScheduler.class) {
            if (!scheduled) {
                HeartbeatTask task = new HeartbeatTask(this);
                long j = this.periodMinutes;
                TimeUnit timeUnit = TimeUnit.MINUTES;
                SchedulingService service = (SchedulingService) this.clientProvider.get();
                RescheduleRunnable runnable = new RescheduleRunnable(this, task, service, j);
                service.getClass();
                // The runnable is wrapped as a callable yielding null, and the result is scheduled
                // and then paired with the returned ScheduledFuture.
                CallableFuture futureTask = new CallableFuture(Executors.callable(runnable, null));
                ScheduledFuture<?> schedule = service.executorService.schedule(futureTask, j, timeUnit);
                ScheduledTaskFuture taskFuture = new ScheduledTaskFuture(futureTask, schedule);
                // The listener runs on whichever thread completes the future.
                taskFuture.addListener(new FutureListenerTask(taskFuture, (byte) 4), SameThreadExecutor.INSTANCE);
                // Set only after scheduling returns, so an exception thrown while scheduling
                // leaves the flag false and a later call can try again.
                scheduled = true;
            }
        }
    }
}
