// Stands in for Compose's anchored-drag pieces (the drag scope, the drag tasks run under the mutex, the settle animation): no pointer input arrives, animations end at once.
package unnamed

import kotlin.coroutines.Continuation

/** AnchoredDragScope: a drag moves the state's offset. AbstractDispatchLoop makes one by a capacity, for a state it never drags. */
class ListenerRegistry(private val state: AnchoredDraggable?) : DragState {
    @Suppress("UNUSED_PARAMETER")
    constructor(capacity: Int) : this(null)

    override fun isActive() = false

    fun dragTo(offset: Float) {
        state!!.offsetState.floatValue = offset
    }
}

typealias VelocityProvider = AnchorMap
typealias ContainerState = DragValue
typealias DragBlock = suspend (DragState, VelocityProvider) -> Unit
typealias TargetDragBlock = suspend (DragState, VelocityProvider, ContainerState?) -> Unit

fun AnchorMap.velocityOf(anchor: Any?) = positionOf(anchor)

/** The snap animation spec the state's spec lambda reads from its owner. */
val Finisher.source: AnimationSpecOwner get() = target as AnimationSpecOwner

class DragTask(private val state: AnchoredDraggable, private val block: DragBlock, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = block(state.anchorsBinding, state.getAnchors())
}

class TargetDragTask(private val state: AnchoredDraggable, private val target: Any?, private val block: TargetDragBlock, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        state.setTargetValue(target)
        return block(state.anchorsBinding, state.getAnchors(), target)
    }
}

/** The state's derived target: the anchor it moves to, else the one closest to the offset, else the current one. */
class AnchoredValue(private val state: AnchoredDraggable, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.targetValue.value
        ?: state.offsetState.floatValue.let { if (it.isNaN()) null else state.getAnchors().findAnchor(it) }
        ?: state.currentValue.value
}

class AnchorChangeHandler(@JvmField val state: AnchoredDraggable)

/** The settle animation's frame: the drag scope follows the value. */
class ScaleStep(private val scope: DragState, private val previous: Counter, @Suppress("UNUSED_PARAMETER") kind: Int) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        (scope as? ListenerRegistry)?.dragTo(value)
        previous.value = value
    }
}

/** animate(initialValue, targetValue, initialVelocity, spec, block): ends at once, one frame at the target. */
@Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER", "UnusedReceiverParameter")
suspend fun StateUtils.animateScale(initial: Float, target: Float, velocity: Float, spec: ExecutionContext?, block: ScaleStep) = block(target, 0f)
