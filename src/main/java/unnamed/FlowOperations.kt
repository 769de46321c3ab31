package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The scope a flow's producer runs in (CoroutineContinuation keeps one across a suspension). */
interface FlowScope : CoroutineScope

/** FlowCollector.emit called with the continuation by hand; the frame's other locals are not needed to emit. */
object FlowOperations {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun emit(collector: FlowCollector<*>?, value: Any?, scope: FlowScope?, offset: Long, completion: Continuation<*>): Any? =
        collector!!.emit(value, completion)
}

/** snapshotFlow: a flow of what the block reads, again after each state change. */
object Flows {
    @JvmStatic fun observe(block: Any): Flow<Any?> = SnapshotUtils.snapshotFlow(block)
}

/** A kotlinx Channel under the name the code gives it; awaitNext is receive. */
typealias EventChannel = Channel<Any?>

suspend fun ReceiveChannel<Any?>.awaitNext(): Any? = receive()

fun EventChannelIterator(channel: ReceiveChannel<Any?>): ChannelIterator<Any?> = channel.iterator()
