package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Dispatchers2 {
    /**
     * Read once when the class loads; every caller shares this one IO dispatcher.
     */
    public static final CoroutineDispatcher io = Dispatchers.getIO();
}
