package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A flow written as a state machine: collect takes its continuation by hand (Kotlin won't let it override Flow's suspend collect). */
interface FlowSource {
    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any?
}

/** This flow as a kotlinx Flow, for callers that collect real flows. */
fun FlowSource.asFlow(): Flow<Any?> = flow { suspendCoroutineUninterceptedOrReturn<Any?> { collect(this, it) } }

class CollectorWrapper(val collector: FlowCollector<Any?>, val mode: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}

/** kotlinx's SafeCollector: emits only while the collecting coroutine is active. */
class CheckedCollector(val collector: FlowCollector<Any?>, val collectContext: CoroutineContext) : ContinuationImplBase(null), FlowCollector<Any?> {
    override val context: CoroutineContext
        get() = collectContext

    /**
     * Returns its input; this object carries the collecting context rather than running steps of
     * its own.
     */
    override fun invokeSuspend(result: Any?): Any? = result

    override suspend fun emit(value: Any?) {
        // Cancellation is checked before each value, so a cancelled collector is handed nothing
        // more.
        currentCoroutineContext().ensureActive()
        collector.emit(value)
    }
}

/**
 * Does nothing per value; on a resume, collect takes its real state from the frame, not from this
 * collector.
 */
private val resumedCollector = FlowCollector<Any?> {}

/** The frame of a FlowSource's collect (DelegatingFlow's): a resume re-enters collect with the high bit of label set. */
open class WrapperCollectContinuation(val owner: FlowSource, completion: Continuation<*>?) : ContinuationImplBase(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a resume, so collect carries on from the saved label instead of
        // starting over.
        label = label or Int.MIN_VALUE
        // The real collector is not passed back here, so collect must find it in the frame.
        return owner.collect(resumedCollector, this)
    }
}

/** CoroutineContextHolder's frame, which also keeps the checked collector across a suspension. */
class CollectContinuation(owner: FlowSource, completion: Continuation<*>?) : WrapperCollectContinuation(owner, completion) {
    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var collector: ContinuationImplBase
}
