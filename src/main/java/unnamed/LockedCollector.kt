/*
 * Wraps a downstream collector with one of two emit behaviours chosen by constructor. Variant 0
 * skips a value equal to the last one stored in the shared holder and otherwise stores then
 * forwards it; variant 1 forwards everything.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class LockedCollector private constructor(
    private val variant: Byte,
    private val downstream: FlowCollector<Any?>,
    private val holder: Holder,
) : FlowCollector<Any?> {

    constructor(source: Flow<Any?>, holder: Holder, downstream: FlowCollector<Any?>) : this(0, downstream, holder)

    constructor(downstream: FlowCollector<Any?>, holder: Holder) : this(1, downstream, holder)

    override suspend fun emit(value: Any?) {
        when (variant) {
            0.toByte() -> {
                val current = holder.state
                val nil = nullPlaceholder
                if (current !== nil && current == value) return
                holder.state = value
                downstream.emit(value)
            }

            else -> {
                try {
                    downstream.emit(value)
                } catch (e: Throwable) {
                    // The failure is kept in the holder before rethrowing, so callers can read it.
                    holder.state = e
                    throw e
                }
            }
        }
    }
}
