package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A MutableStateFlow whose current value callers also read as a field, NULL standing for null (as kotlinx keeps it). */
public final class StateFlowBox implements MutableStateFlow<Object> {
    public static final Object NULL = new Object();

    private final MutableStateFlow<Object> flow;
    public volatile Object value;

    public StateFlowBox(Object initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
        value = initial == null ? NULL : initial;
    }

    private void keep(Object v) {
        value = v == null ? NULL : v;
    }

    @Override
    public Object getValue() {
        return flow.getValue();
    }

    @Override
    public void setValue(Object v) {
        flow.setValue(v);
        keep(flow.getValue());
    }

    @Override
    public boolean compareAndSet(Object expect, Object update) {
        boolean set = flow.compareAndSet(expect, update);
        keep(flow.getValue());
        return set;
    }

    @Override
    public boolean tryEmit(Object v) {
        setValue(v);
        return true;
    }

    @Override
    public Object emit(Object v, Continuation<? super kotlin.Unit> completion) {
        setValue(v);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public StateFlow<Integer> getSubscriptionCount() {
        return flow.getSubscriptionCount();
    }

    @Override
    public void resetReplayCache() {
        flow.resetReplayCache();
    }

    @Override
    public List<Object> getReplayCache() {
        return flow.getReplayCache();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        return flow.collect(collector, completion);
    }
}
