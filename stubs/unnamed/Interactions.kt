// Stands in for Compose foundation's MutableInteractionSource, its hover interactions and collectIsHoveredAsState's collector.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class InteractionHub {
    @JvmField val interactions = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    fun emit(event: Any?, completion: Continuation<*>): Any? {
        // A full buffer loses this event; Compose's source drops the oldest.
        interactions.tryEmit(event)
        return Unit
    }
}

class EnterEvent
class ExitEvent(@JvmField val enter: EnterEvent)

class InteractionState { @JvmField var hovered = false }

/** Keeps the entered hovers in [list]; the state says whether any is left. */
class ListCollector(private val list: MutableList<Any?>, private val state: InteractionState?, kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is EnterEvent -> list.add(value)
            is ExitEvent -> list.remove(value.enter)
            else -> return
        }
        state?.hovered = list.isNotEmpty()
    }
}
