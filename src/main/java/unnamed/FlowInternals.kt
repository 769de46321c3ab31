@file:OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

typealias EmptyContexts = EmptyContext

object EmptyContext {
    /**
     * Both names hold the same EmptyCoroutineContext.
     */
    @JvmField val INSTANCE: CoroutineContext = EmptyCoroutineContext
    @JvmField val instance: CoroutineContext = EmptyCoroutineContext
}

object FlowMergeDefaults {
    /**
     * Read once, when this object is first used.
     */
    @JvmField val concurrency: Int = DEFAULT_CONCURRENCY
}

object StateFlows {
    @JvmStatic fun create(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}

/** kotlinx's StateFlowImpl.updateState: a null expected value sets unconditionally. */
fun MutableStateFlow<Any?>.updateState(expected: Any?, value: Any?): Boolean =
    if (expected == null) { this.value = value; true } else compareAndSet(expected, value)

/** mapLatest's step: emits what the decompiled transform (a two-argument suspend lambda) gives for each value. */
class LatestTransform(val transform: Any?, completion: Continuation<*>?) {
    @Suppress("UNCHECKED_CAST")
    suspend fun emitMapped(collector: FlowCollector<Any?>, value: Any?) =
        collector.emit(suspendCoroutineUninterceptedOrReturn<Any?> { (transform as Function2<Any?, Any?, Any?>).invoke(value, it) })
}

/** kotlinx's ChannelFlowTransformLatest over the decompiled transform, buffered as given. */
fun ChannelFlowOperator(latest: LatestTransform, flow: Flow<*>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow): Flow<Any?> =
    flow.transformLatest<Any?, Any?> { latest.emitMapped(this, it) }.buffer(capacity, overflow).flowOn(context)

/** A channel's iterator with hasNext taking its continuation by hand. */
class BufferedChannelIterator(channel: ReceiveChannel<*>?) {
    // !! makes a null channel throw NullPointerException here at construction, not at the first
    // hasNext.
    private val iterator: ChannelIterator<*> = channel!!.iterator()
    private val hasNextStep: suspend (ChannelIterator<*>) -> Boolean = { it.hasNext() }

    @Suppress("UNCHECKED_CAST")
    fun hasNext(completion: Continuation<*>): Any? = (hasNextStep as Function2<Any?, Any?, Any?>).invoke(iterator, completion)

    // Valid only after hasNext has given true.
    operator fun next(): Any? = iterator.next()
}
