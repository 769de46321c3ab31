package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda2 extends SuspendLambdaBase {
    public SuspendLambda2(int arity, Continuation<?> completion) {
        super(arity, completion);
    }
}
