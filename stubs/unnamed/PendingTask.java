// Stand-in for the Play services Tasks API's Task: completes once with a result, an exception or cancellation; listeners run on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public abstract class PendingTask {
    private final List<CompletionListener> listeners = new ArrayList<>();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    PendingTask() {
    }

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    public final synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        // Unlike Play Tasks, which throws CancellationException here and RuntimeExecutionException
        // for a failure, this stub throws IllegalStateException for both.
        if (canceled) {
            throw new IllegalStateException("Task was canceled");
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public final PendingTask addListener(CompletionListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        notify(listener);
        return this;
    }

    public final PendingTask continueWithTask(Executor executor, ChainContinuation next) {
        TaskSource source = new TaskSource();
        addListener(done -> executor.execute(() -> {
            try {
                next.then(this).addListener(last -> {
                    if (last.isSuccessful()) {
                        source.trySetResult(last.result);
                    } else {
                        // Here a canceled task fails the follow-on task with
                        // CancellationException, unlike Play Tasks, which leaves it canceled.
                        source.trySetException(last.exception != null ? last.exception : new CancellationException());
                    }
                });
            } catch (RuntimeException e) {
                source.trySetException(e);
            }
        }));
        return source.task;
    }

    public final PendingTask onSuccessTask(Executor executor, SuccessContinuation next) {
        return continueWithTask(executor, done -> done.isSuccessful() ? next.then(done.result)
                : TaskUtils.failedTask(done.exception != null ? done.exception : new CancellationException()));
    }

    final boolean finish(Object result, Exception exception, boolean canceled) {
        List<CompletionListener> waiting;
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionListener listener : waiting) {
            notify(listener);
        }
        return true;
    }

    private void notify(CompletionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete((AsyncOperation) this));
    }
}
