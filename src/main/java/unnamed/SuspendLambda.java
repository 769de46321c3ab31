package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends SuspendLambdaBase {
    public SuspendLambda(int arity, Continuation<?> completion) {
        super(arity, completion);
    }

    /** create, under the name the decompiled subclasses give it. */
    public abstract Continuation n(Continuation completion, Object value);

    /**
     * create forwards to n, so subclasses implement n and invoke still finds the fresh copy.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return n(completion, value);
    }
}
