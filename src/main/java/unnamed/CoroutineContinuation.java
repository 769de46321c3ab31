package unnamed;

import kotlinx.coroutines.Job;

public final class CoroutineContinuation extends BaseContinuation {
  public Object value;
  public int bitField0;
  public TimingHolder flow;
  public FlowScope scope;
  public Job job;
  public long offset;

  public CoroutineContinuation(SuspendContinuation continuation) {
    super(continuation);
  }

  // Stores the result and flags the continuation before re-entering the suspending call.
  @Override
  public final Object invokeSuspend(Object value) {
    this.value = value;
    this.bitField0 |= 0x80000000;
    return FlowOperations.emit(null, null, null, 0, this);
  }
}
