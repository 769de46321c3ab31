/*
 * Runnable that, when run on the target's own thread, notifies the target with error code -1 and
 * the ERROR callback and then finishes it. Both kinds behave the same way.
 */
package unnamed;

public final class TargetRunnable implements Runnable {
    public final ThreadTarget target;
    public final byte kind;

    public TargetRunnable(ThreadTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ThreadTarget target = this.target;

                // Threads are compared by identity. On any other thread, or when target.thread is
                // null, run does nothing.
                if (Thread.currentThread() == target.thread) {
                    int errorCode = -1;
                    CallbackHolder errorCallback = CallbackHolder.ERROR;
                    target.notify(errorCode, errorCallback);
                    target.finish();
                }
                break;
            }

            default: {
                ThreadTarget target2 = this.target;

                if (Thread.currentThread() == target2.thread) {
                    int errorCode = -1;
                    CallbackHolder errorCallback = CallbackHolder.ERROR;
                    target2.notify(errorCode, errorCallback);
                    target2.finish();
                }
                break;
            }
        }
    }
}
