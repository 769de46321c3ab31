package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImplBase extends ContinuationBase {
    /**
     * This only passes the completion up and adds no state of its own.
     */
    public ContinuationImplBase(Continuation<?> completion) {
        super(completion);
    }
}
