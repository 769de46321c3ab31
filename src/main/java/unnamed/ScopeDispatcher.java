package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ScopeDispatcher {
    /**
     * Dispatchers.Default is the shared pool sized to the CPU cores, meant for CPU-bound work.
     */
    public static final CoroutineDispatcher instance = Dispatchers.getDefault();
}
