package unnamed;

import com.google.common.util.concurrent.ExecutionList;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** Guava's ListenableFutureTask (whose constructor is not public), over Guava's ExecutionList. */
public final class CallableFuture extends FutureTask<Object> implements ListenableFuture<Object> {
    private final ExecutionList listeners = new ExecutionList();

    public CallableFuture(Callable<Object> callable) {
        super(callable);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // A listener added after the task has completed runs at once on its executor.
        listeners.add(listener, executor);
    }

    @Override
    protected void done() {
        // done runs when the task completes, fails or is cancelled, so listeners fire for every
        // outcome.
        listeners.execute();
    }
}
