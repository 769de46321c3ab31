// Stand-in for the Play services Tasks API's TaskCompletionSource.
package unnamed;

public final class TaskSource {
    public final AsyncOperation task = new AsyncOperation();

    public void setResult(Object result) {
        if (!trySetResult(result)) {
            // Play services throws DuplicateTaskCompletionException, an IllegalStateException
            // subclass, here.
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object result) {
        return task.finish(result, null, false);
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception exception) {
        return task.finish(null, exception, false);
    }
}
