// Stands in for Compose's pointer input and text boundaries: no pointer events reach composables here (clicks go through the Views), so these only type the code.
package unnamed

import android.view.MotionEvent
import kotlin.coroutines.Continuation

interface TextBoundaryIterator {
    fun precedingBoundary(i: Int): Int
    fun followingBoundary(i: Int): Int
}

interface TextSegmentFinder {
    fun precedingSegmentStart(i: Int): Int
    fun followingSegmentEnd(i: Int): Int
}

enum class PointerPass { Initial, Main, Final }

open class PointerChange(
    @JvmField val id: Long, @JvmField val pressed: Boolean, @JvmField var consumed: Boolean,
    @JvmField val position: Long = 0L, @JvmField val pointerType: Int = 1,
) {
    fun consume() {
        consumed = true
    }

    fun isConsumed() = consumed

    val isActive: Boolean get() = pressed

    val key: Long get() = id
}
typealias PointerChangeRecord = PointerChange

class PointerEventData(@JvmField val changes: List<PointerChangeRecord>, @JvmField val type: Int, private val event: MotionEvent?) {
    val items: List<PointerChangeRecord> get() = changes

    fun motionEvent(): MotionEvent? = event
}
typealias PointerEventInfo = PointerEventData

/** AwaitPointerEventScope as the decompiled state machines call it, the continuation passed by hand. */
interface PointerScope {
    fun awaitEvent(pass: PointerPass, completion: Continuation<*>): Any?
}

/** The press state a pressable node reports. */
interface PressState {
    fun setPressed(pressed: Boolean)
}

object PointerEvents {
    @JvmStatic fun allReleased(event: PointerEventData) = event.changes.none { it.pressed }
}

/**
 * awaitPress returns the next event whatever it holds, while Compose's awaitFirstDown waits until
 * every change is a new press and returns its first change.
 */
object PointerGestures {
    /** awaitFirstDown on the given pass: the next event there. */
    @JvmStatic fun awaitPress(scope: PointerScope, pass: PointerPass, completion: Continuation<Any?>): Any? =
        scope.awaitEvent(pass, completion)
}

/** HoverableNode: whether a pointer hovers it. */
open class HoverController {
    @JvmField var hovered = false
    fun enter() { hovered = true }
    fun exit() { hovered = false }
}

/** The block a hover-enter event launches. */
class HoverEnterBlock(private val controller: HoverController, completion: Continuation<*>?, kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        controller.enter()
        return Unit
    }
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
