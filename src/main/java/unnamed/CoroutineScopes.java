package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class CoroutineScopes extends Scopes {
    @SuppressWarnings("rawtypes")
    public static Object runScoped(Function2 block, Continuation completion) {
        // This returns only when the block and every child launched in it have finished. A failing
        // child cancels the rest.
        return coroutineScope(block, completion);
    }

    /** The job of [context], if it has one. */
    public static kotlinx.coroutines.Job currentOf(kotlin.coroutines.CoroutineContext context) {
        // Null when the context has no Job, for example EmptyCoroutineContext.
        return context.get(kotlinx.coroutines.Job.Key);
    }
}
