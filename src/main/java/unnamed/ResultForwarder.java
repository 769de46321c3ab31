/*
 * Completion handler that passes the completion cause straight to a callback, and reports through
 * handlesCancellation that it does not handle cancellation.
 */
package unnamed;

public final class ResultForwarder extends CompletionHandlerBase {

    public final Callback2 callback;

    @Override
    public final boolean handlesCancellation() {
        return false;
    }

    @Override
    public final void onCompletion(Throwable cause) {
        this.callback.invoke(cause);
    }

    public ResultForwarder(Callback2 callback) {
        this.callback = callback;
    }
}
