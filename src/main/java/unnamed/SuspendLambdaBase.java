package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** A suspend lambda whose invoke creates a fresh copy for the completion and runs its first step, as compiled lambdas do. */
public abstract class SuspendLambdaBase extends SuspendLambda2 implements Function1<Object, Object>, Function2<Object, Object, Object> {
    public SuspendLambdaBase(int arity, Continuation<?> completion) {
        super(arity, completion);
    }

    /**
     * The fresh copy gets completion and no value, then runs until its first suspension or its
     * result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object completion) {
        // Unit stands for the result of a previous step, because the first step has none.
        return ((BaseContinuation) create((Continuation<Object>) completion, null)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return apply2(value, completion);
    }

    @SuppressWarnings("unchecked")
    public Object apply2(Object value, Object completion) {
        // The value becomes the copy's argument. The return is the result, or COROUTINE_SUSPENDED
        // if the copy suspended.
        return ((BaseContinuation) create((Continuation<Object>) completion, value)).invokeSuspend(Unit.INSTANCE);
    }
}
