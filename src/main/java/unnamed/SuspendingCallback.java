/*
 * Continuation for a suspending process call on its owner. On resumption it stores the result,
 * sets the label's sign bit and calls owner.process again with null arguments. It passes itself so
 * the call can continue from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingCallback extends ContinuationBase {
    public int label;
    public final SessionDataStoreHolder owner;
    public Object result;
    public String name;
    public SuspendStateHolder state;

    public SuspendingCallback(SessionDataStoreHolder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process((String) null, (SuspendStateHolder) null, this);
    }
}
