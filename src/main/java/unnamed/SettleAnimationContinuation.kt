/*
 * Drives a value held in scaleState toward the target in startValue in a loop that repeats while a
 * shared ChangeFlag is set. Each pass measures the gap; when not dragging and the gap is at least
 * threshold, it nudges by threshold, then tweens the rest over a frame count derived from
 * stepSize, and finally waits on awaitSettle. When dragging or already close, the whole gap goes
 * to velocityTracker and only awaitSettle decides whether to loop again.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

class SettleAnimationContinuation(
    private val startValue: Counter,
    private val scaleState: Holder,
    private val offsetState: Holder,
    private val threshold: Float,
    private val velocityTracker: Easing,
    private val stepSize: Float,
    private val spec: DelayPolicy,
) {
    // Moves the animated value toward the target in bounded steps until the settle check ends the loop.
    suspend fun run(scope: Spring) {
        // The flag is handed to SettleCallback, so the animation callback as well as awaitSettle
        // can request another pass.
        val loopFlag = ChangeFlag().apply { value = true }
        val target: Counter = startValue
        val dragHolder: Holder = offsetState
        val animHolder: Holder = scaleState
        while (loopFlag.value) {
            loopFlag.value = false
            val diff = target.value - ((animHolder.value as AnimatedValue).valueState.value as Number).toFloat()
            val isDragging = (dragHolder.value as DragState).isActive
            if (!isDragging && !(abs(diff) < threshold)) {
                // Example: threshold 4 and diff -10 give a step of -4 toward the target.
                val newVelocity = sign(diff) * threshold
                velocityTracker.applyDelta(scope, newVelocity)
                val current = animHolder.value as AnimatedValue
                val moved = growSizeCenter(current, (current.valueState.value as Number).toFloat() + newVelocity)
                animHolder.value = moved
                // Example: 30 left with stepSize 2 gives 15 frames, so awaitSettle later gets 35;
                // above 50 frames that wait value turns negative.
                val updatedFrames = roundFloatToInt(
                    abs(target.value - (moved.valueState.value as Number).toFloat()) / stepSize
                ).coerceAtMost(100)
                val animation = animHolder.value as AnimatedValue
                val endValue = target.value
                val onSettled = SettleCallback(velocityTracker, dragHolder, target, spec, loopFlag, 3)
                val lastValue = Counter()
                lastValue.value = (animation.valueState.value as Number).toFloat()
                runAnimation(
                    animation,
                    endValue,
                    tweenSpec(updatedFrames, easing = MotionDefaults.MOTION_SPEC),
                    true,
                    FrameCallback(lastValue, velocityTracker, scope, onSettled, 7)
                )
                if (!loopFlag.value) {
                    // Only waits when the finished animation did not already ask for another pass.
                    loopFlag.value = Easing.awaitSettle(velocityTracker, dragHolder, target, spec, animHolder, 50L - updatedFrames)
                }
                continue
            }
            // Dragging or a gap under threshold applies the full difference in one step.
            velocityTracker.applyDelta(scope, diff)
            loopFlag.value = Easing.awaitSettle(velocityTracker, dragHolder, target, spec, animHolder, 50L)
        }
    }
}
