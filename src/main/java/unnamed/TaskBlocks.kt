package unnamed

typealias ChannelScope = kotlinx.coroutines.channels.ProducerScope<Any?>
typealias FlowReceiver = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias StreamItem = Any

/** A channelFlow / flow builder block and a per-item handler, in the compiled form that takes its continuation. */
fun interface ChannelBlock { fun run(scope: ChannelScope?, completion: Continuation2): Any? }
fun interface FlowBlock { fun run(receiver: FlowReceiver?, completion: Continuation2): Any? }
fun interface StreamHandler { fun handle(item: StreamItem?, completion: Continuation2): Any? }

/** What holds the reporter that a guarded load reports its failure to. */
interface ErrorReporterHolder { val reporter: Any? }
