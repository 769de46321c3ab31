package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public class ContextSwitch extends Tasks {
    @SuppressWarnings("rawtypes")
    public static Object runOn(CoroutineContext context, Function2 block, Continuation completion) {
        // Returns the block's result, or the suspended marker when the switch has to wait.
        return withContext(context, block, completion);
    }
}
