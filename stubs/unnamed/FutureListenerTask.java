// Stand-in for a library's listener on a scheduled future: a failure of the future is logged to Logcat.
package unnamed;

import android.util.Log;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureListenerTask implements Runnable {
    public final Future<?> future;
    public final byte kind;

    public FutureListenerTask(Future<?> future, byte kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            future.get();
        } catch (CancellationException ignored) {
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Log.w("FutureListenerTask", "Scheduled task failed", e.getCause());
        }
    }
}
