package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope

typealias StreamItem = Any

/** A channelFlow / flow builder block and a per-item handler, in the compiled form that takes its continuation. */
fun interface ChannelBlock { fun run(scope: ProducerScope<Any?>?, completion: Continuation<Any?>): Any? }
/**
 * Returns COROUTINE_SUSPENDED when it suspends, and the result then reaches completion.
 */
fun interface FlowBlock { fun run(receiver: FlowCollector<Any?>?, completion: Continuation<Any?>): Any? }
/**
 * item may be null, and the handler must accept that.
 */
fun interface StreamHandler { fun handle(item: StreamItem?, completion: Continuation<Any?>): Any? }

/** What holds the reporter that a guarded load reports its failure to. */
interface ErrorReporterHolder { val reporter: Any? }
