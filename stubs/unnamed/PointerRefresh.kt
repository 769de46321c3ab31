// Stands in for Compose's AwaitPointerEventScope as ItemListRefreshLambda's tracking loop reads it (no pointer events reach composables here).
package unnamed

/** The scope a pointer-tracking loop runs in: the next event on a pass, its node's size and extended touch padding. */
interface RefreshScope {
    val owner: PointerNodeOwner

    suspend fun phase(pass: PointerPass): PointerEventData

    /** The extended touch padding, packed as Compose's Size (two floats). */
    fun touchSlack(): Long
}

/** The node a pointer scope belongs to: its size, packed as Compose's IntSize. */
interface PointerNodeOwner {
    val extent: Long
}

typealias RefreshPhase = PointerPass

object ItemPredicates {
    /** changedToUp: the pointer is no longer pressed. */
    @JvmStatic fun isReleased(change: PointerChange) = !change.pressed

    /** isOutOfBounds: the pointer is outside the node's size, grown by the touch padding on each side. */
    @JvmStatic fun isOutside(change: PointerChange, extent: Long, slack: Long): Boolean {
        val x = Float.fromBits((change.position ushr 32).toInt())
        val y = Float.fromBits(change.position.toInt())
        val padX = Float.fromBits((slack ushr 32).toInt())
        val padY = Float.fromBits(slack.toInt())
        val width = (extent ushr 32).toInt()
        val height = extent.toInt()
        return x < -padX || x > width + padX || y < -padY || y > height + padY
    }
}

object EventPredicates {
    /** Whether the pointer with [key] is no longer pressed in [event] (or has left it). */
    @JvmStatic fun isReleased(event: PointerEventData, key: Long) = event.changes.firstOrNull { it.id == key }?.pressed != true
}
