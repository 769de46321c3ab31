/*
 * Dispatches each emitted flow value to one of several behaviours chosen by kind, so one collector
 * class serves many operators. Kinds 0 and 1 evaluate a suspending predicate and can end
 * collection by throwing AbortFlowException; kinds 2, 3, 5 and the default branch keep lists or
 * counters of user interactions and push derived state into a holder or node; kind 4 turns each
 * emission into a timestamp; kind 6 drives a point animator. primary and secondary are set once in
 * a constructor and cast back in emit, so the objects passed must match the kind or the cast
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class OperatorCollector : FlowCollector<Any?> {
    /**
     * Kinds 0 and 4 hold the downstream FlowCollector here; the other kinds hold a ValueSlot,
     * MutableValue, InteractionStateHolder, CoroutineScope or PressIndicatorNode.
     */
    val secondary: Any?
    val kind: Byte
    /**
     * Holds the predicate for kinds 0 and 1, the tracking list for kinds 2 and 3, the Container
     * for kind 4, the RippleEffectNode for kind 5, the PointAnimator for kind 6 and the IntCounter
     * otherwise.
     */
    val primary: Any?

    constructor(collector: FlowCollector<Any?>, args: Container) {
        // This constructor serves only the time-stamping branch, so kind is fixed at 4.
        this.kind = 4
        this.secondary = collector
        this.primary = args
    }

    constructor(args: Any?, fn: Any?, kind: Byte) {
        this.kind = kind
        this.primary = args
        this.secondary = fn
    }

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0.toByte() -> {
                val descriptors = this.secondary as FlowCollector<Any?>
                // A false predicate aborts the whole upstream flow, so neither the failing value
                // nor any later one is forwarded.
                if ((this.primary as suspend (Any?) -> Boolean).invoke(value)) descriptors.emit(value) else throw AbortFlowException(this)
            }
            // The first value that passes is stored in the slot and collection stops at once;
            // values that fail are dropped and collection continues.
            1.toByte() -> if ((this.primary as suspend (Any?) -> Boolean).invoke(value)) {
                (this.secondary as ValueSlot).value = value
                throw AbortFlowException(this)
            }
            2.toByte() -> {
                val interaction = value as UserInteraction
                val descriptors = this.primary as ArrayList<UserInteraction>
                // A FocusOut removes the FocusIn it refers to, so the list holds only focus
                // sessions still open, and the value becomes true whenever at least one is open.
                if (interaction is FocusIn) {
                    descriptors.add(interaction)
                } else if (interaction is FocusOut) {
                    descriptors.remove(interaction.focus)
                }
                (this.secondary as MutableValue).value = !descriptors.isEmpty()
            }
            3.toByte() -> {
                val interaction = value as UserInteraction
                val capabilities = this.secondary as InteractionStateHolder
                val descriptors = this.primary as InteractionList
                // Start events are appended and each end event removes the start it points at;
                // other interaction types leave the list unchanged but still cause the flags to be
                // recomputed.
                if (interaction !is HoverEnter && interaction !is FocusIn && interaction !is PressStart) {
                    if (interaction is HoverExit) {
                        descriptors.remove(interaction.enter)
                    } else if (interaction is FocusOut) {
                        descriptors.remove(interaction.focus)
                    } else if (interaction is PressRelease) {
                        descriptors.remove(interaction.press)
                    } else if (interaction is PressCancel) {
                        descriptors.remove(interaction.press)
                    }
                } else {
                    descriptors.add(interaction)
                }
                val elementData = descriptors.items
                val count = descriptors.size
                // Bit 1: focused, bit 2: hovered, bit 4: pressed.
                var sensors = 0
                // With a HoverEnter and a PressStart open, the loop yields 2 or 4 = 6 whatever
                // their order; several starts of one type set the same bit only once.
                for (index in 0 until count) {
                    val element = elementData[index]
                    if (element is HoverEnter) {
                        sensors = sensors or 2
                    } else if (element is FocusIn) {
                        sensors = sensors or 1
                    } else if (element is PressStart) {
                        sensors = sensors or 4
                    }
                }
                capabilities.flags.set(sensors)
            }
            4.toByte() -> {
                val secondary = this.secondary as FlowCollector<Any?>
                (value as Number).toLong()
                val source = (this.primary as Container).value as ElapsedTimeSource
                // Subtracting the elapsed time from the current wall clock gives the moment
                // counting started: at 10,000 ms now and 2,500 ms elapsed, 7,500 ms is emitted as
                // a Duration.
                val elapsedMillis: Long = readElapsedMillis(source)
                val elapsed = elapsedMillis.toDuration(DurationUnit.MILLISECONDS)
                secondary.emit(System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) - elapsed)
            }
            5.toByte() -> {
                val interaction = value as UserInteraction
                val node = this.primary as RippleEffectNode
                if (interaction is PressEvent) {
                    // Presses become ripples right away only once the node has a usable size;
                    // before that they wait in pendingInteractions.
                    if (node.hasValidSize) node.addRipple(interaction) else node.pendingInteractions.add(interaction)
                } else {
                    val scope = this.secondary as CoroutineScope
                    // The highlight layer is created on the first non-press interaction with alpha
                    // 0, and invalidateDraw runs before the layer is stored on the node.
                    val layer = node.stateLayer ?: run {
                        val bounded = node.bounded
                        val alphaSource = node.alphaSource
                        val created = HighlightLayer()
                        created.bounded = bounded
                        created.alphaSource = alphaSource
                        created.animatedAlpha = animatableOf(0.0f)
                        created.interactions = ArrayList()
                        invalidateDraw(node)
                        node.stateLayer = created
                        created
                    }
                    val descriptors = layer.interactions
                    if (interaction is HoverEnter) {
                        descriptors.add(interaction)
                    } else if (interaction is HoverExit) {
                        descriptors.remove(interaction.enter)
                    } else if (interaction is FocusIn) {
                        descriptors.add(interaction)
                    } else if (interaction is FocusOut) {
                        descriptors.remove(interaction.focus)
                    } else if (interaction is DragStart) {
                        descriptors.add(interaction)
                    } else if (interaction is DragStop) {
                        descriptors.remove(interaction.start)
                    } else if (interaction !is DragCancel) {
                        return
                    } else {
                        descriptors.remove(interaction.start)
                    }
                    // The most recently added still-open interaction decides the highlight, and
                    // the animation restarts only when that interaction changes.
                    val descriptor = descriptors.lastOrNull()
                    if (layer.currentInteraction != descriptor) {
                        if (descriptor != null) {
                            layer.alphaSource.read()
                            // For example, a drag start over an existing hover fades toward 0.16
                            // with a 45 ms linear tween; when the drag stops the hover is last
                            // again and alpha goes back to 0.08.
                            val targetAlpha = when (descriptor) {
                                is HoverEnter -> 0.08f
                                is FocusIn -> 0.1f
                                is DragStart -> 0.16f
                                else -> 0.0f
                            }
                            val spec = when (descriptor) {
                                is HoverEnter -> TweenDefaults.standard
                                is FocusIn -> TweenTiming(45, 0, Easings.linear)
                                is DragStart -> TweenTiming(45, 0, Easings.linear)
                                else -> TweenDefaults.standard
                            }
                            // Animations run in the given scope, so emit returns without waiting
                            // for them to finish.
                            scope.launch { layer.animatedAlpha.animateTo(targetAlpha, spec) }
                        } else {
                            val previous = layer.currentInteraction
                            // When nothing is left open, the fade-out timing depends on the
                            // interaction that just ended: a drag fades over 150 ms linear, and
                            // the others use the standard tween.
                            val spec = when (previous) {
                                is HoverEnter -> TweenDefaults.standard
                                is FocusIn -> TweenDefaults.standard
                                is DragStart -> TweenTiming(150, 0, Easings.linear)
                                else -> TweenDefaults.standard
                            }
                            scope.launch { layer.animatedAlpha.animateTo(0.0f, spec) }
                        }
                        layer.currentInteraction = descriptor
                    }
                }
            }
            6.toByte() -> {
                val point = value as PackedPoint
                val packed = point.packedValue
                // The point animates only when both the current and the new point are specified
                // and their low 32-bit floats differ; otherwise it jumps straight to the new
                // point.
                val animator = this.primary as PointAnimator
                // 9205357640488583168L is the packed form of an unspecified point.
                if ((animator.currentValue().packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits((animator.currentValue().packedValue and 0xffffffffL).toInt()) != Float.fromBits((packed and 0xffffffffL).toInt())
                ) {
                    (this.secondary as CoroutineScope).launch { animator.animateTo(PackedPoint(packed)) }
                } else {
                    // Snapping also covers equal low floats, so a change only in the high half is
                    // applied without animation.
                    animator.snapTo(point)
                }
            }
            else -> {
                val descriptor = value as UserInteraction
                val counter = this.primary as IntCounter
                // Each PressStart raises the count and each release or cancel lowers it, so
                // overlapping presses keep the node pressed: two starts and one release leave 1,
                // which still counts as pressed.
                if (descriptor is PressStart) {
                    counter.count++
                } else if (descriptor is PressRelease) {
                    counter.count--
                } else if (descriptor is PressCancel) {
                    counter.count--
                }
                val pressedFlag = if (counter.count > 0) 1 else 0
                val indicator = this.secondary as PressIndicatorNode
                // Redraw is requested only when the pressed state flips, not on every event.
                if ((if (indicator.pressed) 1 else 0) != pressedFlag) {
                    indicator.pressed = pressedFlag != 0
                    redraw(indicator)
                }
            }
        }
    }
}
