// Stands in for Compose foundation's MutableInteractionSource and PressInteraction.Release and Cancel: interactions go out on a shared flow.
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventSink {
    private val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val interactions: Flow<Any?> get() = flow

    suspend fun emit(interaction: Any?) = flow.emit(interaction)

    fun tryEmit(interaction: Any?): Boolean = flow.tryEmit(interaction)
}

/** The release of a press (DelayAnimation is the press). */
class FinishEvent(@JvmField val press: DelayAnimation) : AnimationSpec()

/** The cancel of a press. */
class AbortEvent(@JvmField val press: DelayAnimation) : AnimationSpec()
