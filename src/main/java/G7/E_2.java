package G7;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx's launch under the other version's obfuscated name. */
public final class E_2 {
    /**
     * Hands all four arguments to Tasks.launch unchanged; what the mask's bits select is up to
     * Tasks.launch.
     */
    public static Job t(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return unnamed.Tasks.launch(scope, context, block, mask);
    }
}
