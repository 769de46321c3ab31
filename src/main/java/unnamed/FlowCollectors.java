package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public class FlowCollectors extends FlowOps {
    /** A collector that drops every value, as Flow.collect() with no action uses. */
    public static final FlowCollector<Object> ignoring = (value, completion) -> kotlin.Unit.INSTANCE;
}
