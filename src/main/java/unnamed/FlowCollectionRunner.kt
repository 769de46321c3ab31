/*
 * Turns a subscriber count into sharing commands: a positive count emits START at once, while zero
 * or below emits STOP after a zero-length delay.
 */
package unnamed

import kotlinx.coroutines.flow.SharingStarted

internal class FlowCollectionRunner(
    private val owner: SharingStarted
) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        kotlinx.coroutines.delay(0L)
        collector.emit(SharingCommand.STOP)
        // Waits effectively forever, so the replay reset follows only if this delay ever
        // completes.
        kotlinx.coroutines.delay(Long.MAX_VALUE)
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
