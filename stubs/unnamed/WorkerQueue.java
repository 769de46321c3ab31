// Stand-in for the measurement runtime's worker: runs queued tasks one at a time on its own thread.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerQueue {
    public volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> thread = new Thread(runnable, "Measurement Worker"));

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
