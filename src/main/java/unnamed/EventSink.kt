package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A hot stream of events (Compose's MutableInteractionSource, the screens' event flows): a shared flow
 * that keeps the newest 16 for slow collectors, so emitting never suspends.
 */
class EventSink private constructor(private val flow: MutableSharedFlow<Any?>) : Flow<Any?> by flow {
    /**
     * No replay: a collector sees only events sent after it subscribes, and past 16 buffered the
     * oldest is dropped.
     */
    constructor() : this(MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST))

    val interactions: Flow<Any?> get() = flow

    /**
     * Under DROP_OLDEST, tryEmit never fails for lack of room, so this returns true.
     */
    fun emit(event: Any?): Boolean = flow.tryEmit(event)

    fun tryEmit(event: Any?): Boolean = flow.tryEmit(event)

    /** emit as the decompiled state machines call it, with their continuation (it never suspends). */
    fun emit(event: Any?, completion: Continuation<*>): Any? {
        flow.tryEmit(event)
        // Unit rather than COROUTINE_SUSPENDED tells the caller the call finished at once.
        return Unit
    }
}
