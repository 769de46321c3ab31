// Stand-in for the measurement service's queued command: runs it on this machine, sending nothing.
package tasks;

import helpers.ServiceDelegate;

import runtime.ServiceRuntime;

public final class CommandTask implements Runnable {
    private final Runnable command;

    public CommandTask(ServiceDelegate delegate, ServiceRuntime runtime, Runnable command) {
        this.command = command;
    }

    @Override
    public void run() {
        command.run();
    }
}
