package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class BlockingDispatcher {
    /**
     * Meant for blocking calls; it may run far more threads than there are cores.
     */
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
}
