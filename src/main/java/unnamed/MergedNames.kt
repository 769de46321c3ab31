package unnamed

/** Takes a work request's pair of numbers (IntPairAction hands them on). */
interface SourceUpdater {
    fun update(source: WorkRequest, first: Int, second: Int)
}

/** A compiled suspend (T) -> R lambda (a TwoArgFunction taking its continuation last), called from Kotlin. */
@Suppress("UNCHECKED_CAST")
suspend operator fun TwoArgFunction.invoke(value: Any?): Any? = (this as suspend (Any?) -> Any?)(value)

/** The holder that a flow's first { } fills (Ref.ObjectRef). */
typealias ValueSlot = Holder

/**
 * With ignoreCase true, "ABC" contains "b".
 */
fun String.containsText(other: String, ignoreCase: Boolean) = contains(other, ignoreCase)

/**
 * A value of 0 or less returns at once without suspending.
 */
suspend fun delayMillis(millis: Long) = kotlinx.coroutines.delay(millis)

/** transformLatest's transform (kotlinx's ChannelFlowTransformLatest), run on each value. */
fun interface LatestValueFlow {
    suspend fun transform(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, value: Any?)
}
