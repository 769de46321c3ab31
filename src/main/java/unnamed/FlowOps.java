package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** kotlinx flow operators and terminals as the decompiled code calls them. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FlowOps {
    public static ValueFlow flowOn(Flow flow, CoroutineContext context) {
        return ValueFlows.of(FlowKt.flowOn(flow, context));
    }

    public static ValueFlow bind(Flow flow, CoroutineContext context) {
        // bind is another name for flowOn.
        return flowOn(flow, context);
    }

    public static Flow buffer(Flow flow, int capacity) {
        // SUSPEND: a full buffer makes the emitter wait, so no value is dropped.
        return FlowKt.buffer(flow, capacity, BufferOverflow.SUSPEND);
    }

    public static Object firstOrNull(Flow flow, Continuation completion) {
        return FlowKt.firstOrNull(flow, completion);
    }

    public static Object collect(Flow flow, FlowCollector collector, Continuation completion) {
        return flow.collect(collector, completion);
    }

    public static Object collectLatest(Flow flow, Function2 action, Continuation completion) {
        // A new value cancels the action still running on the previous one.
        return FlowKt.collectLatest(flow, action, completion);
    }
}
