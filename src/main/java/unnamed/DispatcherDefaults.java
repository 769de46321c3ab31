package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherDefaults {
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    /**
     * Both fields are Dispatchers.Default, so background here is not IO.
     */
    public static final CoroutineDispatcher background = Dispatchers.getDefault();
}
