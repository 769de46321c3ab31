/*
 * Interface for a coroutine context element that can be started, cancelled with a cause and
 * awaited through a continuation. Completion can be observed through callbacks or child jobs, and
 * each registration returns a handle that can later be disposed. It also reports whether the job
 * is completing or cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

public interface CancellableJob extends CoroutineContext.Element {
    DisposableHandle attach(Callback2 callback);

    Object await(SuspendContinuation continuation);

    DisposableHandle subscribe(boolean z, boolean z2, Function1 callback);

    void cancelWith(CancellationException cancellationException);

    ChildHandle attachHandle(ChildJob jobHandle);

    boolean isCompleting();

    boolean isCancelled();

    CancellationException getCancellationCause();

    boolean start();
}
