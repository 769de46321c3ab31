package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The one base of the decompiled state machines (kotlin's ContinuationImpl): resuming runs
 * invokeSuspend until it suspends, then hands its outcome up the chain of completions.
 */
abstract class BaseContinuation(completion: Continuation<*>?) : Continuation<Any?>, Serializable {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /** One step: the raw result of the last suspension in (a value or a failure), a value or the marker out. */
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    /** This continuation as its context's interceptor (dispatcher) sees it. */
    fun intercepted(): Continuation<Any?> =
        intercepted ?: Steps().let { steps -> (context[ContinuationInterceptor]?.interceptContinuation(steps) ?: steps).also { intercepted = it } }

    fun releaseIntercepted() {
        val found = intercepted
        // Steps was never wrapped by an interceptor, so there is nothing to release for it.
        if (found != null && found !is Steps) context[ContinuationInterceptor]?.releaseInterceptedContinuation(found)
        intercepted = null
    }

    // Suspend functions resume on the thread they finish on: going through the interceptor brings
    // the state machine back to its own dispatcher, as the stdlib's intercepted() does.
    final override fun resumeWith(result: Result<Any?>) = intercepted().resumeWith(result)

    private inner class Steps : Continuation<Any?> {
        override val context: CoroutineContext
            get() = this@BaseContinuation.context

        override fun resumeWith(result: Result<Any?>) {
            var current = this@BaseContinuation
            // A failure goes in wrapped by ResultChecks.failure and a success as its bare value,
            // which is the form invokeSuspend expects.
            var param: Any? = result.exceptionOrNull()?.let { ResultChecks.failure(it) } ?: result.getOrNull()
            while (true) {
                val completion = current.completion!!
                val outcome = try {
                    // A suspension ends this pass. The next resumeWith starts again from this
                    // continuation.
                    current.invokeSuspend(param).also { if (it === COROUTINE_SUSPENDED) return }
                } catch (exception: Throwable) {
                    // A throw becomes a failure value that is handed on to the completion, never
                    // thrown up the stack.
                    ResultChecks.failure(exception)
                }
                // A finished frame gives back its dispatcher wrapper before its outcome moves on.
                current.releaseIntercepted()
                // Chained frames unwind in this loop rather than by recursion, so a deep chain of
                // completions does not grow the stack.
                if (completion is BaseContinuation) {
                    current = completion
                    param = outcome
                } else {
                    // Only a completion from outside this chain sees a real Result; a wrapped
                    // failure becomes Result.failure.
                    val exception = ResultChecks.exceptionOrNull(outcome)
                    completion.resumeWith(if (exception != null) Result.failure(exception) else Result.success(outcome))
                    return
                }
            }
        }
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
