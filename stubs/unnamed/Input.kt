// Stands in for Compose's pointer input and text boundaries: no pointer events reach composables here (clicks go through the Views), so these only type the code.
package unnamed

import android.view.MotionEvent

interface TextBoundaryIterator {
    fun precedingBoundary(i: Int): Int
    fun followingBoundary(i: Int): Int
}

interface TextSegmentFinder {
    fun precedingSegmentStart(i: Int): Int
    fun followingSegmentEnd(i: Int): Int
}

enum class PointerPass { Initial, Main, Final }

class PointerChangeRecord(@JvmField val id: Long, @JvmField val pressed: Boolean, @JvmField val consumed: Boolean)

class PointerEventData(@JvmField val changes: List<PointerChangeRecord>, @JvmField val type: Int, private val event: MotionEvent?) {
    fun motionEvent(): MotionEvent? = event
}

interface PointerAwaitScope {
    suspend fun awaitEvent(pass: PointerPass): Any?
}

object PointerChanges {
    @JvmStatic fun qualifies(change: PointerChangeRecord) = !change.consumed && change.pressed
}

object ColorMath {
    @JvmStatic fun fromArgb(argb: Long): Long = (argb and 0xFFFFFFFFL) shl 32

    @JvmStatic fun withAlpha(color: Int, alpha: Int) = (color and 0xFFFFFF) or (alpha shl 24)

    /** Source-over composite of two ARGB colours. */
    @JvmStatic fun composite(fg: Int, bg: Int): Int {
        val fa = (fg ushr 24) / 255f
        val ba = (bg ushr 24) / 255f
        val a = fa + ba * (1 - fa)
        if (a == 0f) return 0
        fun ch(shift: Int) = ((((fg shr shift) and 0xFF) * fa + ((bg shr shift) and 0xFF) * ba * (1 - fa)) / a).toInt()
        return ((a * 255).toInt() shl 24) or (ch(16) shl 16) or (ch(8) shl 8) or ch(0)
    }
}
