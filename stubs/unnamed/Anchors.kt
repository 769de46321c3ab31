// Stands in for Compose's DraggableAnchors (anchor values with their positions) and the anchored-drag thresholds.
package unnamed

import kotlin.math.abs

/** The value type an anchored draggable moves between. */
typealias DragValue = Any

/** The positional threshold: the distance to an anchor that must be passed. */
fun interface PositionalThreshold {
    fun invoke(distance: Float): Any?
}

/** The velocity threshold. */
fun interface ThresholdProvider {
    fun invoke(): Any?
}

class AnchorMap(@JvmField val positions: Map<Any?, Float>) {
    fun positionOf(anchor: Any?): Float = positions[anchor] ?: Float.NaN
    fun offsetOf(anchor: Any?): Float = positionOf(anchor)

    /** The anchor closest to [position]. */
    fun findAnchor(position: Float): Any? = positions.minByOrNull { abs(it.value - position) }?.key

    /** The closest anchor above (or below) [position], that position included. */
    fun nextAnchor(position: Float, upward: Boolean): Any? =
        positions.filter { if (upward) it.value >= position else it.value <= position }.minByOrNull { abs(it.value - position) }?.key

    fun minPosition(): Float = positions.values.minOrNull() ?: Float.NaN

    override fun equals(other: Any?) = other is AnchorMap && other.positions == positions
    override fun hashCode() = positions.hashCode()
}
