// Stand-in for the measurement service's end-of-command step: stops the start request and releases its wake lock.
package runtime;

import android.content.Intent;

import helpers.ServiceDelegate;

public final class CommandRunnable implements Runnable {
    private final ServiceDelegate delegate;
    private final int startId;
    private final MeasurementLogger logger;
    private final Intent intent;

    public CommandRunnable(ServiceDelegate delegate, int startId, MeasurementLogger logger, Intent intent) {
        this.delegate = delegate;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public void run() {
        ServiceCallbacks callbacks = (ServiceCallbacks) delegate.service;
        if (callbacks.stopWithId(startId)) {
            logger.events.log("Command done, start id " + startId);
            callbacks.releaseWakeLock(intent);
        }
    }
}
