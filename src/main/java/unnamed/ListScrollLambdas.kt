package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The snapshot a list screen watches: whether its list shows the first item at the top. */
class ListStateSnapshot(private val listState: ListLayoutState, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Any? {
    /**
     * Only the start index is compared, and kind is ignored.
     */
    override fun invoke(): Any? = listState.position.startState.intValue == 0
}

/** Keeps the flag set to each value the snapshot flow gives. */
class StateCollector(private val flag: FlagState, @Suppress("UNUSED_PARAMETER") kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value replaces the last one, and none are combined.
        flag.value = value
    }
}
