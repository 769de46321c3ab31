/*
 * Serializes runs of a suspend callback per emitted value, using the job stored in the shared
 * holder as the one running slot. Each emission stops and waits out the previous run before
 * starting the next one in the given scope.
 */
package unnamed

import androidx.compose.material3.internal.AnchoredDragFinishedSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * For each value, cancels and awaits the previous job, then launches [callback] with the new value.
 */
class JobStarter(
    val holder: Holder,
    val scope: CoroutineScope,
    val callback: suspend (Any?) -> Unit,
    val mode: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Both branches behave the same; mode only chooses which AnchoredDragFinishedSignal class
        // is used as the cancellation cause.
        when (mode.toInt()) {
            0 -> {
                val job = holder.job
                if (job != null) {
                    job.cancel(AnchoredDragFinishedSignal())
                    // Waiting for the old job means two callbacks started through the same holder
                    // never overlap.
                    job.join()
                }
                // emit returns once the new job is launched and does not wait for the callback to
                // finish.
                holder.job = scope.launch {
                    callback(value)
                }
            }
            else -> {
                val job = holder.job
                if (job != null) {
                    job.cancel(androidx.compose.foundation.gestures.AnchoredDragFinishedSignal())
                    job.join()
                }
                holder.job = scope.launch {
                    callback(value)
                }
            }
        }
    }
}
