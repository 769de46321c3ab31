/*
 * Runs one of two restricted suspend lambdas on a PointerScope, chosen by the mode byte. create
 * stores the scope it receives in the scope field, and invokeSuspend reads it from there. Mode 0
 * awaits a press for the given PointerPass and returns what that call produces. Mode 1 loops on
 * the Initial pass, setting a PressState to pressed while any pointer in the latest event is not
 * released. The started flag tells a resume to skip the first await.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateCollectCoroutine(val target: Any?, completion: Continuation<Any?>?, val mode: Byte) :
    RestrictedSuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    // Resume point of the state machine.
    var started: Boolean = false
    var scope: Any? = null

    override fun invoke(scopeArg: Any?, continuationArg: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.INSTANCE
        val pointerScope = scopeArg as PointerScope
        val continuation = continuationArg as Continuation<Any?>
        when (mode.toInt()) {
            // For mode 0 the caller receives whatever the first step returns.
            0 -> return (create(continuation, pointerScope) as StateCollectCoroutine).invokeSuspend(unit)
            else -> {
                (create(continuation, pointerScope) as StateCollectCoroutine).invokeSuspend(unit)
                return COROUTINE_SUSPENDED
            }
        }
    }

    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val mode = this.mode
        val target = this.target
        when (mode.toInt()) {
            0 -> {
                val coroutine = StateCollectCoroutine(target as PointerPass, continuation, 0.toByte())
                // The scope given to create becomes this instance's scope field, which
                // invokeSuspend casts to PointerScope.
                coroutine.scope = value
                return coroutine
            }
            else -> {
                val coroutine = StateCollectCoroutine(target as PressState, continuation, 1.toByte())
                coroutine.scope = value
                return coroutine
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val mode = this.mode
        val target = this.target
        var done: Any? = null
        val suspended = COROUTINE_SUSPENDED
        var result = o
        when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultUtil.throwOnFailure(result)
                    } else {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultUtil.throwOnFailure(result)
                    val pointerScope = this.scope as PointerScope
                    val pass = target as PointerPass
                    this.started = true
                    // A suspended result is passed straight back; on resume the started branch
                    // returns the resumed value.
                    result = PointerGestures.awaitPress(pointerScope, pass, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            else -> {
                val started = this.started
                val pointerScope: PointerScope
                if (started) {
                    if (!started) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return done
                    }
                    pointerScope = this.scope as PointerScope
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    pointerScope = this.scope as PointerScope
                    this.scope = pointerScope
                    this.started = true
                    result = pointerScope.awaitEvent(PointerPass.Initial, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Keeps reporting the pressed state for every event until suspended.
                do {
                    val event = result as PointerEventData
                    (target as PressState).setPressed(!PointerEvents.allReleased(event))
                    // The scope and the started flag are stored again before each await, so a
                    // resume takes the started branch and uses the same scope.
                    this.scope = pointerScope
                    this.started = true
                    result = pointerScope.awaitEvent(PointerPass.Initial, this)
                } while (result !== suspended)
                // The loop only exits when awaitEvent suspends, so this branch never finishes with
                // a value of its own.
                done = suspended
                return done
            }
        }
    }
}
