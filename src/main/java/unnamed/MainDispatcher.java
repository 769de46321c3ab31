package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcher {
    /**
     * This is the same main dispatcher as MainDispatcherHolder and MainThreadDispatchers hold.
     */
    public static final MainCoroutineDispatcher INSTANCE = Dispatchers.getMain();
}
