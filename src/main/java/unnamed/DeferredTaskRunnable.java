/*
 * Runs a FlaggedTask according to mode. Mode 0 calls execute directly. Any other mode calls
 * executeDeferred only when the RUN_DEFERRED_TASK flag and AppUtils.config.enabled are both true,
 * and otherwise does nothing.
 */
package unnamed;

public final class DeferredTaskRunnable implements Runnable {

    public final byte mode;
    public final FlaggedTask task;

    public DeferredTaskRunnable(FlaggedTask task, byte b) {
        this.mode = b;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.task.execute();
                return;
            default:
                if (((Boolean) FlagRegistry.INSTANCE.flagValues.get(Flags.RUN_DEFERRED_TASK)).booleanValue() && AppUtils.config.enabled) {
                    this.task.executeDeferred();
                    return;
                }
                return;
        }
    }
}
