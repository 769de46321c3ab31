// Stands in for Compose foundation's hoverable node (a Modifier.Node told of pointer events), its interaction source, hover exit and MutableState<Boolean>: no pointer event reaches a node here.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Modifier.Node with the callbacks a hoverable node overrides: pointer input cancelled (onPause) and detach (onStop). */
abstract class ResumableSession : ModifierNode() {
    open fun onPause() {}

    open fun onStop() {}

    override fun onDetach() = onStop()

    fun sessionScope(): CoroutineScope = coroutineScope()
}

typealias PointerState = PointerEventData

/** PointerInputModifierNode: told of each pointer event on each pass. */
interface PointerStateListener {
    fun onStateChanged(state: PointerState, payload: PointerPass, timestampMillis: Long)
}

typealias InteractionSink = EventSink

typealias FlagState = StateCell

/** HoverInteraction.Exit of the hover that [enter] started. */
class HoverEnd(@JvmField val enter: LinearAnimation) : AnimationSpec()

fun Event(enter: LinearAnimation): Event = HoverEnd(enter)
