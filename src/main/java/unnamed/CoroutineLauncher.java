package unnamed;

public class CoroutineLauncher extends Tasks {
    /** launch of a Kotlin suspend lambda object, a Function2 once compiled. */
    @SuppressWarnings("rawtypes")
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, Object block, int mask) {
        // A block that is not a Function2 fails here with ClassCastException, before anything is
        // launched.
        return launch(scope, context, (kotlin.jvm.functions.Function2) block, mask);
    }
}
