/*
 * Runs one animation for an AnimationController as a resumable block. The first call seeds the
 * owner's state from initialValue and spec, builds a new RenderStateHolder and ChangeFlag, and
 * hands them with an AnimationFrameBlock to AnimationRunner.animate. started, stateHolder and
 * boundsFlag are stored before animate, so a resumed call can finish the run. The result is a
 * ResultWrapper whose state depends on whether the flag was set, and the owner is reset on
 * completion and on cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

class RunAnimationContinuation(
    @JvmField val owner: AnimationController,
    @JvmField val initialValue: Any?,
    @JvmField val spec: AnimationPlan,
    @JvmField val durationNanos: Long,
    @JvmField val flowSource: Callback2?,
    zi: Continuation<Any?>?
) : BaseSuspendLambda(1, zi), Callback2 {
    lateinit var stateHolder: RenderStateHolder
    lateinit var boundsFlag: ChangeFlag
    @JvmField var started: Boolean = false

    /**
     * Each invocation builds a new instance with the same inputs, so separate runs share no resume
     * state.
     */
    override fun invoke(o: Any?): Any? {
        val zi = o as Continuation<Any?>
        val l = durationNanos
        val sf = flowSource
        return RunAnimationContinuation(owner, initialValue, spec, l, sf, zi).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val n = spec
        val y = this.started
        val z = this.owner
        lateinit var x: ChangeFlag
        lateinit var w: RenderStateHolder
        if (y) {
            if (!y) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            x = this.boundsFlag
            w = this.stateHolder
            try {
                Results.throwOnFailure(o)
            } catch (e: CancellationException) {
                z.reset()
                throw e
            }
        } else {
            Results.throwOnFailure(o)
            var o1: Any? = null
            try {
                // initialValue is converted to a vector and stored as the internal velocity
                // vector, then the target value and running flag are set before animating.
                z.internalState.velocityVector = z.typeConverter.convertToVector.invoke(initialValue) as AnimationVector
                val u = n.targetValue
                z.targetState.value = u
                z.runningState.value = true
                val c = z.internalState
                val value = c.valueState.value
                // The holder takes the converter, current value, the vector from VectorUtils.copy,
                // the last frame time and the running flag from internal state.
                val ei1 = VectorUtils.copy(c.velocityVector)
                val v = c.lastFrameTimeNanos
                val x1 = c.running
                // Fresh state for this run, with no frame time recorded yet.
                w = RenderStateHolder(c.converter, value, ei1, v, Long.MIN_VALUE, x1)
                x = ChangeFlag()
                val l = durationNanos
                val sf = flowSource
                val dg1 = AnimationFrameBlock(z, w, sf, x, 0.toByte())
                this.stateHolder = w
                this.boundsFlag = x
                this.started = true
                o1 = AnimationRunner.animate(w, n, l, dg1, this)
            } catch (e: CancellationException) {
                z.reset()
                throw e
            }
            val mk = SuspendMarker.COROUTINE_SUSPENDED
            if (o1 === mk) {
                return mk
            }
        }
        try {
            // A set flag gives BoundReached and an unset one Finished; the owner is reset before
            // the result is returned.
            val rh1 = if (x.value) OutcomeState.BoundReached else OutcomeState.Finished
            z.reset()
            return ResultWrapper(w, rh1)
        } catch (e: CancellationException) {
            z.reset()
            throw e
        }
    }
}
