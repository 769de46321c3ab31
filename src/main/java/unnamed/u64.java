package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend lambda whose create and invokeSuspend go by the obfuscated names n and p. */
public abstract class u64 extends SuspendLambda2 {
    public u64(int arity, Continuation<?> completion) {
        super(arity, completion);
    }

    public abstract Continuation<Object> n(Continuation<Object> completion, Object value);

    public abstract Object p(Object result);

    /**
     * create and invokeSuspend are final, so subclasses override n and p instead of the standard
     * names.
     */
    @Override
    public final Continuation<Object> create(Continuation<Object> completion, Object value) {
        return n(completion, value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return p(result);
    }
}
