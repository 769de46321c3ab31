package unnamed

import kotlin.coroutines.Continuation

/**
 * Feeds [start] through the delegate's pre-stage, the [policy]'s own step and the delegate's
 * post-stage, and returns the part of [start] that was used up along the way.
 */
class TwoStageTransformLambda(
    val policy: DelayPolicy,
) {
    private var completion: Continuation<*>? = null
    var velocity: Long = 0L

    constructor(policy: DelayPolicy, completion: Continuation<*>?) : this(policy) {
        this.completion = completion
    }

    /** invoke on velocity, with the continuation given at construction. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun invokeSuspend(result: Any?): Any? = (transform as Function2<Any?, Any?, Any?>).invoke(Millis(velocity), completion)

    private val transform: suspend (Millis) -> Millis = { invoke(it) }

    /**
     * The pre-stage may use up part of start; only what it leaves goes on to the policy step.
     */
    suspend operator fun invoke(start: Millis): Millis {
        val preResult = policy.delegate.preFling(start.value)
        val delayUsed = Millis.difference(start.value, preResult.value)
        val postInput = policy.delay(delayUsed)
        val postResult = policy.delegate.postFling(Millis.difference(delayUsed, postInput.value), postInput.value)
        val cumulative = Millis.difference(postInput.value, postResult.value)
        // The result is start minus what is still left after the post-stage, so it equals
        // everything the three stages used up.
        return Millis(Millis.difference(start.value, cumulative))
    }
}
