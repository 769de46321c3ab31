package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class WorkerDispatcher {
    /**
     * Dispatchers.IO itself, shared with every other user of it.
     */
    public static final CoroutineDispatcher shared = Dispatchers.getIO();
}
