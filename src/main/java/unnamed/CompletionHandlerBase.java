package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A handler for Job.invokeOnCompletion (kotlinx's JobNode). */
public abstract class CompletionHandlerBase implements Function1<Throwable, Unit> {
    public abstract boolean handlesCancellation();

    public abstract void onCompletion(Throwable cause);

    @Override
    public Unit invoke(Throwable cause) {
        // Every completion reaches onCompletion. The cause is null when the job finished normally.
        onCompletion(cause);
        return Unit.INSTANCE;
    }
}
