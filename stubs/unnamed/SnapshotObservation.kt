// Stands in for Jetpack Compose's snapshotFlow internals: a read of the block, and a signal on each state change.
package unnamed

import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/** The block whose state reads are observed. */
typealias ValueSource = Any

/** Registers the signal channel with its observer and reads the block. */
class ObservationHolder(@Suppress("UNUSED_PARAMETER") flags: Int, @Suppress("UNUSED_PARAMETER") strong: Boolean) {
    @JvmField var observer: Any? = null

    fun readValue(channel: SendChannel<Any?>, source: ValueSource): Any? {
        (observer as DefaultChangeObserver?)?.register(channel)
        return invokeBlock(source)
    }
}

interface ChangeObserver {
    fun unregister(channel: SendChannel<Any?>)

    fun dispose()
}

/** Signals each registered channel when a state changes. */
class DefaultChangeObserver : ChangeObserver {
    private val channels = CopyOnWriteArraySet<SendChannel<Any?>>()
    private val job = CoroutineScope(Dispatchers.Unconfined).launch {
        // Signals on any state change, not only on states the block read, as Compose does.
        SnapshotUtils.changes.drop(1).collect { channels.forEach { it.trySend(Unit) } }
    }

    fun register(channel: SendChannel<Any?>) {
        channels.add(channel)
    }

    override fun unregister(channel: SendChannel<Any?>) {
        channels.remove(channel)
    }

    override fun dispose() {
        job.cancel()
    }
}

@Suppress("UNUSED_PARAMETER")
fun createSignalChannel(capacity: Int, mask: Int, marker: Any?): Channel<Any?> = Channel(capacity)
