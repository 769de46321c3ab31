// Stands in for Compose foundation's tap and press gesture detection (awaitFirstDown, waitForUpOrCancellation, the press scope and the tasks it launches): no pointer events reach composables here, so a detector waits for input that never comes.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias GestureLambda = Any
typealias PointerOffset = PackedOffset

/** PressGestureScope: whether the press was released or cancelled. */
class PressScope {
    @JvmField var released = false
    @JvmField var cancelled = false

    fun reset() {
        released = false
        cancelled = false
    }
}

typealias PressHandler = suspend (PressScope, PointerOffset) -> Unit

class GestureConfig

object GestureConstants {
    @JvmField val DEFAULT = GestureConfig()
}

interface GestureListener
interface GestureTarget

private suspend fun PointerScope.nextEvent(pass: PointerPass): PointerEventData =
    suspendCoroutineUninterceptedOrReturn<Any?> { awaitEvent(pass, it) } as PointerEventData

object TapGestureSupport {
    @JvmField val NoPressHandler: PressHandler = { _, _ -> }

    /** awaitFirstDown: the first change of the first event whose pointers are all down. */
    suspend fun awaitFirstDown(scope: PointerScope, requireUnconsumed: Boolean = true, pass: PointerPass = PointerPass.Main): PointerChange {
        while (true) {
            val changes = scope.nextEvent(pass).changes
            // Only pressed is tested, so a pointer already held down counts; Compose's
            // awaitFirstDown wants each change to have just gone down.
            if (changes.all { it.pressed && !(requireUnconsumed && it.consumed) }) return changes[0]
        }
    }

    /** waitForUpOrCancellation: the up once every pointer is released, null if another handler consumed a change first. */
    suspend fun waitForUp(scope: PointerScope, pass: PointerPass): PointerChange? {
        while (true) {
            val changes = scope.nextEvent(pass).changes
            if (changes.none { it.pressed }) return changes[0]
            // A pointer leaving the bounds does not end the wait here, unlike Compose's
            // waitForUpOrCancellation, which also gives null then.
            if (changes.any { it.consumed }) return null
        }
    }

    /** Launches the block once the reset job has finished, so press callbacks run in order. */
    fun launchAfter(scope: CoroutineScope, reset: Job, block: suspend (CoroutineScope) -> Unit): Job = scope.launch {
        reset.join()
        block(this)
    }
}

class PressStartTask(private val press: PressScope, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = press.reset()
}

/** The press ends: kind 0 cancelled, 1 released. */
class PressEndTask(private val press: PressScope, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) press.cancelled = true else press.released = true
    }
}

/** Runs the press handler at the down's position. */
class GestureTask(
    private val onPress: PressHandler, private val press: PressScope, private val down: PointerChange,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onPress(press, PointerOffset(down.position))
}

object DownHandling {
    /** What follows a first down: the state keeps it; no further input arrives. */
    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    suspend fun handleDown(
        scope: PointerScope, down: PointerChange, state: GestureState, config: GestureConfig,
        callback: GestureCallback, listener: GestureListener, target: GestureTarget,
    ) {
        state.down = down
    }
}

/** A drag detector's handler for the pointer state it updates. */
class DragGestureBlock(
    @JvmField val scope: CoroutineScope, @JvmField val state: MutableValue, @JvmField val callback: GestureCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
)

class PointerScopeHolder(@JvmField val scope: ImageSource2)

private val awaitInput: suspend () -> Unit = { kotlinx.coroutines.awaitCancellation() }

/** The pointer-input block of a drag and tap detector: no pointer event ever arrives, so it waits until cancelled. */
class ResumableCoroutine(
    @JvmField val scope: ImageSource2, @JvmField val drag: DragGestureBlock, @JvmField val onTap: Any?, @JvmField val holder: PointerScopeHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(coroutineScope: Any?, completion: Any?): Any? = (awaitInput as Function1<Any?, Any?>).invoke(completion)
}
