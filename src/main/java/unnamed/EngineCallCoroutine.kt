/*
 * Runs one of two suspend jobs against a StoreCore, chosen by the mode byte, with label as the
 * resume point. Mode 0 runs the store's initializer once and then collects the connection's
 * buffered updates into an UpdateCollector. Mode 1 returns the store's state: the cached value
 * when it is already final, otherwise the state read after readAndInit. invoke builds a fresh
 * instance through create for the caller's continuation and starts it with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class EngineCallCoroutine(val store: StoreCore, completion: Continuation<Any?>?, val mode: Byte) :
    SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    // Resume point of the state machine.
    var label: Byte = 0

    override fun invoke(scopeArg: Any?, continuationArg: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.INSTANCE
        val scope = scopeArg as CoroutineScope
        val continuation = continuationArg as Continuation<Any?>
        return when (mode.toInt()) {
            0 -> (create(continuation, scope) as EngineCallCoroutine).invokeSuspend(unit)
            else -> (create(continuation, scope) as EngineCallCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val mode = this.mode
        val store = this.store
        return when (mode.toInt()) {
            0 -> EngineCallCoroutine(store, continuation, 0.toByte())
            else -> EngineCallCoroutine(store, continuation, 1.toByte())
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val mode = this.mode
        var result: Any? = null
        val suspended = COROUTINE_SUSPENDED
        val store = this.store
        when (mode.toInt()) {
            0 -> {
                // Label 0 runs the initializer, label 1 resumes after it, and label 2 resumes
                // after collection ends. Any other label raises the illegal state error.
                val label = this.label.toInt()
                val unit = UnitValue.INSTANCE
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtil.throwOnFailure(o)
                            return unit
                        }
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultUtil.throwOnFailure(o)
                } else {
                    ResultUtil.throwOnFailure(o)
                    val initTasks = store.initTasks
                    // Set before runOnce, so a resume continues with collecting updates and the
                    // initializer does not run twice from this object.
                    this.label = 1
                    val initResult = (initTasks.initializer as InitRunner).runOnce(this)
                    if ((if (initResult !== suspended) unit else initResult) === suspended) {
                        return suspended
                    }
                }
                val updates = FlowOps.buffer(store.connection().updates(), -1)
                val collector = UpdateCollector(store, 1.toByte())
                // After this, a resume returns Unit directly: the coroutine finishes only when
                // update collection ends.
                this.label = 2
                if (updates.collect(collector, this) === suspended) {
                    return suspended
                }
                result = unit
                return result
            }
            else -> {
                val cache = store.cache
                val label = this.label.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtil.throwOnFailure(o)
                            // At label 2 the resumed value is the state produced by readState.
                            return o as StoreState
                        }
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    // A failure from readAndInit, whether thrown directly or delivered on resume,
                    // is returned as ReadFailure(-1, e) rather than thrown.
                    try {
                        ResultUtil.throwOnFailure(o)
                    } catch (e: Throwable) {
                        return ReadFailure(-1, e)
                    }
                } else {
                    ResultUtil.throwOnFailure(o)
                    // A cached FinalState is returned at once, with no read and no initialization.
                    if (cache.current() is FinalState) {
                        return cache.current()
                    }
                    try {
                        this.label = 1
                        if (store.readAndInit(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        return ReadFailure(-1, e)
                    }
                }
                // Failures from readState are not caught, unlike those from readAndInit.
                this.label = 2
                val state = store.readState(false, this)
                if (state === suspended) {
                    return suspended
                }
                result = state as StoreState
                return result
            }
        }
    }
}
