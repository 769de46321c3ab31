package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** kotlinx Job helpers (context.job, invokeOnCompletion, context.cancel) as the decompiled code calls them. */
public class Jobs {
    public static Job jobOf(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    @SuppressWarnings("deprecation")
    public static DisposableHandle invokeOnCompletion(Job job, boolean onCancelling, Function1<? super Throwable, Unit> handler) {
        // With onCancelling true the handler runs when cancelling starts, not at completion. With
        // invokeImmediately true it runs at once if the job is already done.
        return job.invokeOnCompletion(onCancelling, true, handler);
    }

    public static void cancel(CoroutineContext context, CancellationException cause) {
        // A context without a job is left as it is.
        JobKt.cancel(context, cause);
    }
}
