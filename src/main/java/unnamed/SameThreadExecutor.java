package unnamed;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** Guava's direct executor. */
public final class SameThreadExecutor {
    /**
     * Runs each task on the calling thread, inside execute.
     */
    public static final Executor INSTANCE = MoreExecutors.directExecutor();
}
