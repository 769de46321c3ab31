package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend lambda whose steps go by the names invokeBlock, createBlock and resumeBlock. */
public abstract class SuspendBlockBase extends SuspendLambda2 {
    public SuspendBlockBase(int arity, Continuation<?> completion) {
        super(arity, completion);
    }

    public abstract Object invokeBlock(Object value, Object completion);

    public abstract Continuation<Object> createBlock(Continuation<Object> completion, Object value);

    public abstract Object resumeBlock(Object outcome);

    /**
     * This and create are final and only forward, so a subclass supplies invokeBlock and
     * createBlock rather than overriding them.
     */
    public final Object apply2(Object value, Object completion) {
        return invokeBlock(value, completion);
    }

    @Override
    public final Continuation<Object> create(Continuation<Object> completion, Object value) {
        return createBlock(completion, value);
    }

    /**
     * Every resumption of the state machine reaches resumeBlock with the last step's result or
     * failure.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        return resumeBlock(result);
    }
}
