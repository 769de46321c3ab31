package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherPool {
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    /**
     * Unlike the other holders, background here is Dispatchers.IO.
     */
    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
