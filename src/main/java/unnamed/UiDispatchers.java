package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class UiDispatchers {
    /**
     * Read once when the class loads. Without a main dispatcher on the classpath, using it throws
     * IllegalStateException.
     */
    public static final MainCoroutineDispatcher main = Dispatchers.getMain();
}
