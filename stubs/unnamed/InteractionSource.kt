// Stands in for Compose foundation's PressInteraction.Release and Cancel (EventSink is its MutableInteractionSource).
package unnamed

/** The release of a press (DelayAnimation is the press). */
class FinishEvent(@JvmField val press: DelayAnimation) : AnimationSpec()

/** The cancel of a press. */
class AbortEvent(@JvmField val press: DelayAnimation) : AnimationSpec()
