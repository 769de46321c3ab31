package unnamed;

import kotlin.coroutines.CoroutineContext;

/** CoroutineContext.plus as a static call. */
public class CoroutineContexts {
    /**
     * Elements of second replace those of first that have the same key.
     */
    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return Tasks.combine(first, second);
    }
}
