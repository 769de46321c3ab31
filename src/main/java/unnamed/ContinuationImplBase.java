package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImplBase extends BaseContinuation {
    public ContinuationImplBase(Continuation<?> completion) {
        super(completion);
    }
}
