// Stands in for Compose's Animatable pieces (AnimationVector, TwoWayConverter, AnimationState, specs, MutatorMutex, elevation interactions): animations end at once.
package unnamed

import kotlin.coroutines.Continuation

/** Sets an AnimationController's value and target at once. */
private fun setNow(owner: Any, value: Any?) {
    (owner as AnimationController).animation.valueHolder.value = value
    owner.valueState.setValue(value)
}

open class FloatVector(vararg values: Float) {
    @JvmField val values: FloatArray = values.copyOf()
    val value: Float get() = values[0]
    fun size(): Int = values.size
    operator fun get(i: Int): Float = values[i]
    operator fun set(i: Int, v: Float) { values[i] = v }
    fun reset() = values.fill(0f)
    fun copy(): FloatVector = FloatVector(*values)
    override fun equals(other: Any?) = other is FloatVector && other.values.contentEquals(values)
    override fun hashCode() = values.contentHashCode()
}

typealias AnimationVector = FloatVector

object VectorUtils {
    @JvmStatic fun copy(v: FloatVector): FloatVector = v.copy()
}

class Vector1D(v: Float) : FloatVector(v)
class Vector2D(v1: Float, v2: Float) : FloatVector(v1, v2)
class Vector3D(v1: Float, v2: Float, v3: Float) : FloatVector(v1, v2, v3)

object VectorBounds {
    private const val N = Float.NEGATIVE_INFINITY
    private const val P = Float.POSITIVE_INFINITY
    @JvmField val LOWER_1D: FloatVector = Vector1D(N)
    @JvmField val LOWER_2D: FloatVector = Vector2D(N, N)
    @JvmField val LOWER_3D: FloatVector = Vector3D(N, N, N)
    @JvmField val LOWER_4D: FloatVector = FloatVector(N, N, N, N)
    @JvmField val UPPER_1D: FloatVector = Vector1D(P)
    @JvmField val UPPER_2D: FloatVector = Vector2D(P, P)
    @JvmField val UPPER_3D: FloatVector = Vector3D(P, P, P)
    @JvmField val UPPER_4D: FloatVector = FloatVector(P, P, P, P)
}

/** TwoWayConverter: toVector makes a FloatVector of a value, fromVector the value back. */
open class VectorConverter(@JvmField val toVector: Function1<Any?, Any?>, @JvmField val fromVector: Function1<Any?, Any?>) {
    @JvmField val convertToVector = toVector

    fun convertFromVector(vector: Any?): Any? = fromVector.invoke(vector)
}

/** AnimationState: the value and its velocity. */
class AnimState(@JvmField val converter: VectorConverter, initialValue: Any?, velocity: FloatVector?, mask: Int) {
    @JvmField val valueHolder: StateCell = StateFactory.mutableStateOf(initialValue)
    @JvmField val valueState: StateCell = valueHolder
    @JvmField var velocityVector: FloatVector = velocity
        ?: ((converter.toVector.invoke(initialValue) as? FloatVector)?.copy()?.also { it.reset() } ?: Vector1D(0f))
    @JvmField var lastFrameTimeNanos: Long = Long.MIN_VALUE
    @JvmField var running: Boolean = false
}

/** AnimationSpec (the type the code names ExecutionContext). */
interface ExecutionContext

class SpringConfig(kind: Int, @JvmField val visibilityThreshold: Any?) : ExecutionContext

/** Animation: where an animation ends. */
open class AnimationPlan(@JvmField val targetValue: Any?)

class TargetAnimation(
    @JvmField val spec: ExecutionContext?,
    @JvmField val converter: VectorConverter,
    @JvmField val initialValue: Any?,
    targetValue: Any?,
    @JvmField val initialVelocity: FloatVector?,
) : AnimationPlan(targetValue) {
    @JvmField val typeConverter = converter
}

/** MutatorMutex: the block runs at once in the caller's continuation (animations never overlap here). */
class MutationLock {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun mutate(lock: MutationLock, block: Function1<*, Any?>, completion: Continuation<*>): Any? =
            (block as Function1<Continuation<*>, Any?>).invoke(completion)
    }
}

/** Animatable.snapTo's block: stops, then sets value and target to the value kept within bounds. */
class SnapToBlock(private val owner: Any, private val value: Any?, completion: Continuation<*>?, kind: Byte) :
    Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        (owner as AnimationController).reset()
        setNow(owner, owner.coerceToBounds(value))
        return Unit
    }
}

/** The frame Animatable.stop suspends in. */
interface StopContinuation : Continuation<Any?>

/** Animatable.stop's block. */
class StopBlock(private val owner: Any, completion: Continuation<*>?, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        (owner as AnimationController).reset()
        return Unit
    }
}

/** The AnimationState an animation run works on. */
class RenderStateHolder(
    @JvmField val converter: VectorConverter,
    @JvmField var value: Any?,
    @JvmField var velocityVector: FloatVector,
    @JvmField var lastFrameTimeNanos: Long,
    @JvmField var finishedTimeNanos: Long,
    @JvmField var running: Boolean,
) {
    val valueState: StateValue get() = StateValue { value }
    val velocity get() = velocityVector
    val lastFrameTime get() = lastFrameTimeNanos
    val finishedTime get() = finishedTimeNanos
}
typealias FloatAnimationState = RenderStateHolder

/** Animatable's per-frame block: the owner takes the frame's value, then the listener sees the owner. */
class AnimationFrameBlock(
    private val owner: Any,
    private val state: RenderStateHolder,
    private val listener: Callback2?,
    private val boundReached: ChangeFlag,
    kind: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        (owner as AnimationController).animation.valueHolder.value = state.value
        listener?.invoke(owner)
        return Unit
    }
}

enum class OutcomeState { BoundReached, Finished }

/** AnimationResult. */
class ResultWrapper(@JvmField val endState: RenderStateHolder, @JvmField val endReason: OutcomeState)

/** Interaction (press, hover, focus, drag) as the elevation animation reads it. */
open class AnimationSpec : Event()
typealias hv1 = AnimationSpec
class DelayAnimation(@JvmField val position: Long) : AnimationSpec()
class LinearAnimation : AnimationSpec()
class SnapAnimation : AnimationSpec()
class EaseAnimation : AnimationSpec()

/** Button elevations by interaction. */
class ProgressConfig(@JvmField val linearLevel: Float)
class RangeConfig(@JvmField val linearLevel: Float, @JvmField val easeLevel: Float)

object AnimationRunner {
    /** Runs an animation: one frame at its target value. */
    @JvmStatic
    fun animate(state: RenderStateHolder, plan: AnimationPlan, startTimeNanos: Long, frame: Function1<Any?, Any?>, completion: Continuation<*>): Any? {
        state.value = plan.targetValue
        state.velocityVector.reset()
        state.running = false
        frame.invoke(state)
        return Unit
    }

    /** animateElevation: the elevation is the target at once. */
    @JvmStatic
    fun runAnimation(controller: Any, target: Float, from: AnimationSpec?, to: AnimationSpec?) = setNow(controller, Dp(target))
}

/** What an animated size update writes to. */
interface SizeTarget {
    val sizeState: MutableValue
}

object SizeUpdates {
    /** The size (packed width and height) is taken at once. */
    @JvmStatic fun update(state: MutableValue, packedSize: Long, completion: Continuation<*>): Any? {
        state.setValue(PackedSize(packedSize))
        return Unit
    }
}
