/*
 * Holds a scheduling request made of an executor holder, a command, an initial delay, a period, a
 * unit and a mode byte. The request is submitted only when schedule receives a callback. Mode 0
 * schedules at a fixed rate and any other mode with a fixed delay. In both cases the command is
 * wrapped in a ScheduledRunnable together with the holder and the callback.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements Scheduler {
    public final long initialDelay;
    public final byte mode;
    public final Runnable command;
    public final long period;
    public final ScheduledExecutorHolder scheduler;
    public final TimeUnit unit;

    public ScheduledTask(ScheduledExecutorHolder scheduledExecutorHolder, Runnable runnable, long j, long j2, TimeUnit timeUnit, byte b) {
        this.mode = b;
        this.scheduler = scheduledExecutorHolder;
        this.command = runnable;
        this.initialDelay = j;
        this.period = j2;
        this.unit = timeUnit;
    }

    @Override // unnamed.Scheduler
    public final ScheduledFuture schedule(TaskCallback taskCallback) {
        byte b = this.mode;
        Runnable runnable = this.command;
        ScheduledExecutorHolder scheduledExecutorHolder = this.scheduler;
        switch (b) {
            case 0:
                // At a fixed rate, the period is measured between run start times, beginning after
                // initialDelay; the wrapper gets tag 0.
                return scheduledExecutorHolder.t.scheduleAtFixedRate(new ScheduledRunnable(scheduledExecutorHolder, runnable, taskCallback, (byte) 0), this.initialDelay, this.period, this.unit);
            default:
                // Every mode other than 0 lands here. With a fixed delay, the period runs from the
                // end of one run to the start of the next; the wrapper gets tag 2.
                return scheduledExecutorHolder.t.scheduleWithFixedDelay(new ScheduledRunnable(scheduledExecutorHolder, runnable, taskCallback, (byte) 2), this.initialDelay, this.period, this.unit);
        }
    }
}
