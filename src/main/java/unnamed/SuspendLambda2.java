package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;

/**
 * kotlin's SuspendLambda: a suspend lambda of the given arity whose create makes a fresh copy for
 * a completion. Its invoke comes from the function interface that each subclass names.
 */
public abstract class SuspendLambda2 extends ContinuationImplBase implements FunctionBase<Object> {
    /**
     * Fixed at construction; getArity reports it as the lambda's argument count.
     */
    private final int arity;

    public SuspendLambda2(int arity, Continuation<?> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    /** A fresh copy of this lambda that takes value as its receiver or argument and finishes into completion. */
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        // Any lambda that is invoked must override create, since the base has no way to copy
        // itself.
        throw new UnsupportedOperationException("create(Continuation, Any?) has not been overridden");
    }
}
