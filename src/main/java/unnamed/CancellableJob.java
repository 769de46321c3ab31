package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Job that can be started, cancelled, awaited and observed; it also exposes completion and
 * cancellation state.
 */
public interface CancellableJob extends ContextElement {
    DisposeHandle attach(Callback2 callback);

    Object await(SuspendContinuation continuation);

    DisposeHandle subscribe(boolean z, boolean z2, CompletionCallback callback);

    void cancelWith(CancellationException cancellationException);

    ChildHandle attachHandle(ActiveJobHandle jobHandle);

    boolean isCompleting();

    boolean isCancelled();

    CancellationException getCancellationCause();

    boolean start();
}
