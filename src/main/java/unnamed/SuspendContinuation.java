/*
 * Resumption frame for AdQualityTracker.updateLatency: invokeSuspend stores the resumed result in
 * input, sets the top bit of label to mark a resumption, and re-enters updateLatency with 0L and
 * this frame.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class SuspendContinuation extends BaseContinuation {
    public long resumeIndex;
    public Mutex result;
    public Object input;
    public int label;
    public final AdQualityTracker owner;

    public SuspendContinuation(AdQualityTracker owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.label |= 0x8000_0000; // Integer.MIN_VALUE

        return owner.updateLatency(0L, this);
    }
}
