/*
 * Suspend lambda with two behaviours chosen by tag. With tag 0 it holds a BillingClientWrapper and
 * waits on its finish call; with tag 1 it gets a PendingAction on each invoke and runs
 * PendingAction.execute on it. Every invoke builds a fresh instance and starts it, and the started
 * flag separates a first run from a resumption.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowCollectLambda : SuspendLambdaBase, Function3<Any?, Any?, Any?, Any?> {
    var started = false
    val tag: Byte
    var this_coroutines: Any? = null

    constructor(this_coroutines: BillingClientWrapper, completion: Continuation<Any?>?) : super(3, completion) {
        tag = 0
        this.this_coroutines = this_coroutines
    }

    /**
     * Tag 1 instances start with no target; invoke stores the action on each copy it makes.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        tag = 1
    }

    /**
     * The second argument is ignored; the third is the continuation that the new instance
     * completes.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val tag = this.tag
        val unit = UnitValue.INSTANCE
        when (tag.toInt()) {
            0 -> {
                val completion = p3 as Continuation<Any?>?
                return FlowCollectLambda(this_coroutines as BillingClientWrapper, completion).invokeSuspend(unit)
            }
            else -> {
                val action = p1 as PendingAction
                val completion = p3 as Continuation<Any?>?
                val lambda = FlowCollectLambda(3, completion)
                lambda.this_coroutines = action
                return lambda.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(p1: Any?): Any? {
        val tag = this.tag
        val suspended = COROUTINE_SUSPENDED
        when (tag.toInt()) {
            0 -> {
                // A first run sets started before calling out, so a resume only checks for
                // failure.
                val started = this.started
                if (started) {
                    if (!started) {
                        ExceptionHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(p1)
                } else {
                    ResultUtils.throwOnFailure(p1)
                    val wrapper = this_coroutines as BillingClientWrapper
                    this.started = true
                    // When finish completes without suspending, its value is discarded and Unit is
                    // returned.
                    if (wrapper.finish(this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                var result = p1
                val started = this.started
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ExceptionHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val action = this_coroutines as PendingAction
                    this.started = true
                    // Unlike tag 0, tag 1 returns whatever execute produces, both at once and
                    // after a resume.
                    result = PendingAction.execute(action, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
