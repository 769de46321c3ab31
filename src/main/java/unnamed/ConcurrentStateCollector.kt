/*
 * A single FlowCollector whose behaviour is chosen by kind, with the four untyped constructor
 * slots cast differently in each branch. Kind 0 restarts a transform on every value, cancelling
 * and joining the previous job first. Kind 1 registers or unregisters a Transformer as a Boolean
 * changes. Any other kind tallies interaction events into three counters and mirrors them onto an
 * IndicationNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ConcurrentStateCollector(private val first: Any,
                              private val second: Any,
                              private val third: Any,
                              private val fourth: Any,
                              private val kind: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // The ObjectRef carries the running job from one emit to the next, so every call
                // must receive the same instance.
                val og = first as Ref.ObjectRef<Job?>
                // The previous collection is cancelled and awaited before the new value starts
                val previous = og.element
                if (previous != null) {
                    previous.cancel(ChildCancelledException())
                    // Joining before launching keeps at most one transform running at a time.
                    previous.join()
                }
                og.element = (second as CoroutineScope).launch {
                    (third as LatestValueFlow).transform(fourth as FlowCollector<Any?>, value)
                }
            }
            1 -> {
                first as Transformer
                val value = value as Boolean
                val lc = third as InputSessionValues

                // Registration needs both a true value and first.isReady(). Every other case,
                // including a true value while not ready, unregisters.
                if (value && first.isReady()) {
                    second as Registry
                    val sig = lc.signature()

                    second.register(first, sig, fourth as Executor2, lc.transformScale)
                } else {
                    unregister(first)
                }
            }

            else -> {
                val pressCount = first as Ref.IntRef
                val hoverCount = second as Ref.IntRef
                val focusCount = third as Ref.IntRef

                // Counts rather than flags let overlapping events nest. For example, two
                // PressStarted events followed by one PressReleased leave pressCount at 1, so
                // pressed stays true.
                when (value as InteractionEvent) {
                    is PressStarted -> pressCount.element++
                    is PressReleased -> pressCount.element--
                    is PressCancelled -> pressCount.element--
                    is HoverEntered -> hoverCount.element++
                    is HoverExited -> hoverCount.element--
                    is FocusGained -> focusCount.element++
                    is FocusLost -> focusCount.element--
                }

                with(fourth as IndicationNode) {
                    val pause = pressCount.element > 0
                    val decode = hoverCount.element > 0
                    val fallback = focusCount.element > 0
                    var changed = false
                    if (pressed != pause) {
                        pressed = pause
                        changed = true
                    }
                    if (hovered != decode) {
                        hovered = decode
                        changed = true
                    }

                    if (focused != fallback) {
                        focused = fallback
                        changed = true
                    }
                    // Draw is invalidated only when at least one of the three flags actually
                    // changed.
                    if (changed) {
                        invalidateDraw(this)
                    }
                }
            }
        }
    }
}
