/*
 * Three-argument suspend callback whose body only checks the incoming result. invoke builds a
 * fresh instance with the same kind and passes the third argument as its continuation. It then
 * runs invokeSuspend with the unit value, which throws for a failure result and otherwise returns
 * unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmptySuspendLambda extends SuspendLambdaBase implements TripleArgCallback {
    public final byte kind;

    public EmptySuspendLambda(int arity, Continuation completion, byte kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object var1, Object var2, Object var3) {
        switch (this.kind) {
            case 0:
                // The third argument must be a Continuation, or the cast throws
                // ClassCastException.
                new EmptySuspendLambda(3, (Continuation) var3, (byte) 0).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;

            case 1:
                ((Number) var2).floatValue();
                // Kind 1 first unboxes the second argument as a Number, so a null or non-Number
                // there throws before the new instance is built.
                new EmptySuspendLambda(3, (Continuation) var3, (byte) 1).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;

            default:
                new EmptySuspendLambda(3, (Continuation) var3, (byte) 2).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.kind) {
            case 0:
                // Rethrows if object is a failure result. All three kinds do the same here.
                ResultChecks.throwOnFailure(object);
                return UnitValue.INSTANCE;

            case 1:
                ResultChecks.throwOnFailure(object);
                return UnitValue.INSTANCE;

            default:
                ResultChecks.throwOnFailure(object);
                return UnitValue.INSTANCE;
        }
    }
}
