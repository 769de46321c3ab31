// Stand-in for the heartbeat's repeating step: runs the task, then schedules itself again after the period.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class RescheduleRunnable implements Runnable {
    private final Runnable task;
    private final SchedulingService service;
    private final long periodMinutes;

    public RescheduleRunnable(PeriodicTask scheduler, Runnable task, SchedulingService service, long periodMinutes) {
        this.task = task;
        this.service = service;
        this.periodMinutes = periodMinutes;
    }

    @Override
    public void run() {
        task.run();
        service.executorService.schedule(this, periodMinutes, TimeUnit.MINUTES);
    }
}
