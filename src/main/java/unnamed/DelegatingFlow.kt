/*
 * Wraps an upstream flow source, and the mode byte chooses how collection is forwarded. Mode 0
 * passes a CollectorWrapper built with byte 0 straight to upstream and returns Unit unless
 * upstream suspends. Other modes use a resumable frame, wrap the collector with byte 4, mark the
 * frame's label as 1 and then collect upstream into that frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DelegatingFlow(val upstream: FlowSource, val mode: Byte) : FlowSource {

    override fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? {
        val mode = this.mode
        var result: Any? = UnitValue.INSTANCE
        val upstream = this.upstream
        val suspended = COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val outcome = upstream.collect(CollectorWrapper(collector, 0.toByte()), continuation)
                return if (outcome === suspended) outcome else result
            }
            else -> {
                // Reuse the caller's frame when it is being resumed, otherwise start a new one.
                val frame: WrapperCollectContinuation
                // A set high bit in label marks a frame being resumed; clearing it restores the
                // saved label.
                if (continuation is WrapperCollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label -= Int.MIN_VALUE
                } else {
                    frame = WrapperCollectContinuation(this, continuation)
                }
                val state = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        ResultUtil.throwOnFailure(state)
                    } else {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultUtil.throwOnFailure(state)
                    val wrapper = CollectorWrapper(collector, 4.toByte())
                    // label is set before collecting, so a resume enters the label 1 branch and
                    // only checks the outcome.
                    frame.label = 1
                    // On suspension COROUTINE_SUSPENDED is returned. Otherwise the result stays
                    // Unit.
                    if (upstream.collect(wrapper, frame) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
