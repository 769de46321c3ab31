/*
 * Continuation object for Animations.animate. invokeSuspend stores the value it is resumed with,
 * flags the label, and calls animate again with this object as its continuation and null or zero
 * for the other arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableContinuation extends BaseContinuation {
    public Object result;
    public Listener collector;
    public float progress;
    public TwoArgFunction body;
    public DeferredHolder context;
    public TimingHolder scope;
    public PendingHolder pending;
    public int label;

    public ResumableContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspending call.
        label |= Integer.MIN_VALUE;
        return Animations.animate(null, 0L, null, this);
    }
}
