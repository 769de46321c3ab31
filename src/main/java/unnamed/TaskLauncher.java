package unnamed;

import kotlin.coroutines.CoroutineContext;

public class TaskLauncher extends Tasks {
    /**
     * Keys in second replace the same keys in first.
     */
    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
