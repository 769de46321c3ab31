package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Runs the block for each value in the scope, cancelling the run that the previous value started (the holder keeps its job). */
class ValueCollector(
    private val holder: Holder,
    private val scope: CoroutineScope,
    private val block: Function2<Any?, Any?, Any?>,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Cancels before launching, so at most one run started here is live per holder. A null
        // job, as before the first value, cancels nothing.
        holder.job?.cancel()
        // UNDISPATCHED runs the block in the emitting thread up to its first suspension, before
        // emit returns.
        holder.job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(value, it) }
        }
    }
}
