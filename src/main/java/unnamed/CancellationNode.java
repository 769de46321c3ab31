package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A handler for CancellableContinuation.invokeOnCancellation (kotlinx's CancelHandler). */
public abstract class CancellationNode implements Function1<Throwable, Unit> {
    public abstract boolean isHandled();

    public abstract void onCancelled(Throwable cause);

    /**
     * The cause may be null. It goes to onCancelled unchanged, and the result is always Unit.
     */
    @Override
    public Unit invoke(Throwable cause) {
        onCancelled(cause);
        return Unit.INSTANCE;
    }
}
