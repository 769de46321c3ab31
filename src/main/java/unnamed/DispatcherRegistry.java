package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherRegistry {
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    /**
     * These are the same fields as DispatcherHolder, and DEFAULT is also the Default dispatcher.
     */
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
    public static final Dispatchers instance = Dispatchers.INSTANCE;
}
