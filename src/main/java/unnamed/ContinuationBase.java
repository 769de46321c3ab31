package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase extends BaseContinuation {
    /**
     * This only passes the completion up and adds no state of its own.
     */
    public ContinuationBase(Continuation<?> completion) {
        super(completion);
    }
}
