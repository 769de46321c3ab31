// Stands in for the library pieces that SuspendTask2 names: Compose's Animatable<Offset> with its specs (an animation ends at once on its target), the interaction source it emits presses to, and a runner that runs a request after its host's prelude.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

typealias InteractionEmitter = EventSink

/** An offset packed in a Long, as Compose packs it. */
data class OffsetValue(@JvmField val packed: Long) {
    operator fun plus(other: OffsetValue) = OffsetValue(OffsetMath.plus(packed, other.packed))
}

interface OffsetAnimationSpec

class SpringOffsetSpec : OffsetAnimationSpec

object OffsetSpecs {
    @JvmField val fallback: OffsetAnimationSpec = SpringOffsetSpec()
}

/** Animatable<Offset>: snapping or animating sets the value at once; the block hears the end value. */
class OffsetAnimatable(var value: OffsetValue) {
    var isRunning = false

    @Suppress("RedundantSuspendModifier")
    suspend fun snapTo(target: OffsetValue) {
        value = target
    }

    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    suspend fun animateTo(target: OffsetValue, spec: OffsetAnimationSpec, block: (OffsetAnimatable) -> Unit) {
        // In this stub the value jumps to the target and the block runs once, unlike Compose's
        // Animatable, which steps toward it frame by frame.
        value = target
        block(this)
    }
}

/** What an offset animation drives: the animatable, the callback after a snap, and whether it is in progress. */
class OffsetAnimator(@JvmField val snapCallback: Runnable) {
    @JvmField val animatable = OffsetAnimatable(OffsetValue(0L))
    @JvmField val inProgressState = MutableStateFlow(false)
    @JvmField var inProgress = false
}

/** An animation frame: the animation stays in progress until it reaches its target. */
class OffsetStep(private val animator: OffsetAnimator, private val target: OffsetValue) : (OffsetAnimatable) -> Unit {
    override fun invoke(animatable: OffsetAnimatable) {
        animator.inProgress = animatable.value != target
    }
}

typealias TaskRequest = Any

class TaskHost(@JvmField val prelude: (() -> Unit)?)

fun interface RequestRunner {
    suspend fun run(request: TaskRequest)
}
