/*
 * Holds an animated value of any type that a VectorConverter maps to and from a FloatVector,
 * together with its velocity, a running flag and a target. The value and velocity live in an
 * AnimState, while the target and running flag are observable states. Runs, snaps and stops each
 * go through MutationLock.mutate on the one shared mutex, so they are serialized by the same lock.
 * runAnimation$default builds its TargetAnimation from the current value and velocity before it
 * takes the lock. coerceToBounds clamps each vector component to minBound and maxBound.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public class AnimationController {
    public final VectorConverter typeConverter;
    public final Object defaultValue;
    public final AnimState animation;
    public final ObservableState isRunning;
    public final ObservableState valueState;
    public final ObservableState targetValue;
    public final MutationLock mutex;
    /**
     * Spring settings that serve as the animation spec when runAnimation$default is called with
     * mask bit 2 set.
     */
    public final SpringConfig velocityTracker;
    public final FloatVector defaultMin;
    public final FloatVector defaultMax;
    public final FloatVector minBound;
    public final FloatVector maxBound;

    public AnimationController(Object initialValue, VectorConverter typeConverter, Object defaultLabel) {
        this.typeConverter = typeConverter;
        this.defaultValue = defaultLabel;
        // getValue reads the current value from this AnimState's valueHolder, not from valueState.
        this.animation = new AnimState(typeConverter, initialValue, null, 60);
        this.isRunning = RuntimeHelper.stateOf(Boolean.FALSE);
        this.valueState = RuntimeHelper.stateOf(initialValue);
        // Same object as valueState, so both names refer to one target state.
        this.targetValue = this.valueState;
        this.mutex = new MutationLock();
        this.velocityTracker = new SpringConfig(3, defaultLabel);
        // The bound vectors are picked by the runtime class of the velocity vector; any class
        // other than Vector1D, Vector2D or Vector3D falls through to the 4D bounds.
        FloatVector velocity = this.animation.velocityVector;
        // Bounds matching the vector's dimension
        this.defaultMin = velocity instanceof Vector1D ? VectorBounds.LOWER_1D : velocity instanceof Vector2D ? VectorBounds.LOWER_2D : velocity instanceof Vector3D ? VectorBounds.LOWER_3D : VectorBounds.LOWER_4D;
        this.defaultMax = velocity instanceof Vector1D ? VectorBounds.UPPER_1D : velocity instanceof Vector2D ? VectorBounds.UPPER_2D : velocity instanceof Vector3D ? VectorBounds.UPPER_3D : VectorBounds.UPPER_4D;
        // Bounds start out as the defaults, and in that case coerceToBounds returns its input
        // unchanged.
        this.minBound = this.defaultMin;
        this.maxBound = this.defaultMax;
    }

    /**
     * Fills in defaults from mask: bit 2 replaces the velocity argument with velocityTracker as
     * the spec, and bit 8 drops the finished listener. The initial velocity always comes from the
     * animation's current velocity vector, converted to the value type and back. The start time is
     * the last frame time. The TargetAnimation is built before the mutex is taken, and
     * RunAnimationContinuation then runs under it.
     */
    public static Object runAnimation$default(
            AnimationController controller, Object newTarget,
            ExecutionContext velocity,
            Callback2 finishedListener, Continuation $completion, int mask) {
        ExecutionContext spec = (mask & 2) != 0 ? controller.velocityTracker : velocity;
        Object initialVelocity = controller.typeConverter.fromVector.invoke(controller.animation.velocityVector);
        Callback2 listener = (mask & 8) != 0 ? null : finishedListener;
        Object currentValue = controller.getValue();
        VectorConverter converter = controller.typeConverter;
        TargetAnimation targetAnimation = new TargetAnimation(spec, converter, currentValue, newTarget,
                (FloatVector) converter.toVector.invoke(initialVelocity));
        long startTime = controller.animation.lastFrameTimeNanos;
        return MutationLock.mutate(controller.mutex, new RunAnimationContinuation(
                controller,
                initialVelocity,
                targetAnimation,
                startTime,
                listener,
                null
        ), $completion);
    }

    public final Object coerceToBounds(Object value) {
        if (ComposeSupport.objectsEqual(this.maxBound, this.defaultMin) == false
                || !ComposeSupport.objectsEqual(this.maxBound, this.defaultMax)) {
        }
        // With both bounds at their defaults no clamping can happen, so the value is returned
        // without converting it to a vector.
        if (ComposeSupport.objectsEqual(this.minBound, this.defaultMin)
                && ComposeSupport.objectsEqual(this.maxBound, this.defaultMax)) {
            return value;
        }

        VectorConverter converter = this.typeConverter;
        FloatVector vector = (FloatVector) converter.toVector.invoke(value);

        int size = vector.size();
        boolean coerced = false;

        // Clamps each out-of-range component in place; for example, a 1-D value of 1.5 with bounds
        // 0 and 1 becomes 1.0 and sets coerced.
        for (int i = 0; i < size; i++) {
            if (vector.get(i) < this.minBound.get(i) || vector.get(i) > this.maxBound.get(i)) {
                float coercedValue = RangeUtils.coerceIn(vector.get(i), this.minBound.get(i), this.maxBound.get(i));
                vector.set(i, coercedValue);
                coerced = true;
            }
        }

        // When no component moved, the original object is returned and no conversion back is done.
        if (!coerced) return value;

        return converter.fromVector.invoke(vector);
    }

    /**
     * Clears the velocity, stores Long.MIN_VALUE as the last frame time (which the next
     * runAnimation$default reads as its start time), then marks the animation as not running.
     */
    public final void reset() {
        AnimState anim = this.animation;
        anim.velocityVector.reset();
        anim.lastFrameTimeNanos = Long.MIN_VALUE;
        this.isRunning.setValue(Boolean.FALSE);
    }

    public final AnimState getInternalState() { return animation; }
    public final ObservableState getTargetState() { return valueState; }
    public final ObservableState getRunningState() { return isRunning; }

    public final Object currentValue() { return getValue(); }

    public final Object getValue() {
        return this.animation.valueHolder.getValue();
    }

    /**
     * Runs SnapToBlock under the mutex; a COROUTINE_SUSPENDED result is passed through so the
     * caller suspends, and any other result means done and becomes Unit.
     */
    public final Object snapTo(Continuation $completion, Object contextual) {
        SnapToBlock block = new SnapToBlock(this, contextual, null, (byte) 4);
        Object frame = MutationLock.mutate(this.mutex, block, $completion);
        return frame == SuspendMarker.COROUTINE_SUSPENDED ? frame : UnitValue.INSTANCE;
    }

    /**
     * Same pattern as snapTo, with StopBlock: it either suspends through the mutex or returns Unit
     * once done.
     */
    public final Object stop(StopContinuation frame) {
        StopBlock block = new StopBlock(this, null, (byte) 4);
        Object object = MutationLock.mutate(this.mutex, block, frame);
        return object == SuspendMarker.COROUTINE_SUSPENDED ? object : UnitValue.INSTANCE;
    }

    /**
     * Default-argument constructor: mask bit 4 replaces defaultLabel with null.
     */
    public AnimationController(Object initialValue, VectorConverter typeConverter, Object defaultLabel, int mask) {
        this(initialValue, typeConverter, (mask & 4) != 0 ? null : defaultLabel);
    }

}
