/*
 * Wraps a FailureHandler so that cancellation reaches it at most once. It does this with an int
 * field that starts at 0 and is switched to 1 by compare-and-swap through Unsafe.
 */
package unnamed;

public final class ResumeOnce extends CancellationNode {
    private volatile int _invoked$volatile;
    /**
     * The offset is resolved once at class load; if the field lookup fails, the original Throwable
     * is rethrown from the static initializer.
     */
    public static final long invokedOffset;
    static {
        try {
            invokedOffset=UnsafeAccess.UNSAFE.objectFieldOffset(ResumeOnce.class.getDeclaredField("_invoked$volatile"));
        }
        catch(final Throwable e) {
            throw rethrow(e);
        }
    }
    public final FailureHandler handler;

    public ResumeOnce(final FailureHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isHandled() {
        return true;
    }

    @Override
    public final void onCancelled(final Throwable cause) {
        // Only the first call passes the compare-and-swap, so the handler runs at most once.
        if(UnsafeAccess.UNSAFE.compareAndSwapInt(this,ResumeOnce.invokedOffset,0,1)) {
            this.handler.handle(cause);
        }
    }

    /**
     * Throws any Throwable without declaring it, because the cast to T is unchecked and erased at
     * run time.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
