package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

/**
 * kotlin's SuspendLambda: a suspend lambda of the given arity. Invoking it creates a fresh copy
 * for the completion and runs its first step, as compiled lambdas do.
 */
public abstract class SuspendLambdaBase extends ContinuationImplBase
        implements FunctionBase<Object>, Function1<Object, Object>, Function2<Object, Object, Object>, Invocable {
    private final int arity;

    public SuspendLambdaBase(int arity, Continuation<?> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    /** A fresh copy of this lambda that takes value as its receiver or argument and finishes into completion. */
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("create(Continuation, Any?) has not been overridden");
    }

    @Override
    public Object invoke(Object completion) {
        return ((BaseContinuation) create((Continuation<Object>) completion, null)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return apply2(value, completion);
    }

    public Object apply2(Object value, Object completion) {
        return ((BaseContinuation) create((Continuation<Object>) completion, value)).invokeSuspend(Unit.INSTANCE);
    }
}
