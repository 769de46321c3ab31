@file:Suppress("UNCHECKED_CAST")
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The scope a flow's producer runs in (CoroutineContinuation keeps one across a suspension). */
interface FlowScope : CoroutineScope

/** FlowCollector.emit called with the continuation by hand; the frame's other locals are not needed to emit. */
object FlowOperations {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun emit(collector: FlowCollector<*>?, value: Any?, scope: FlowScope?, offset: Long, completion: Continuation<*>): Any? =
        collector!!.emit(value, completion)
}

/** snapshotFlow: a flow of what the block reads, again after each state change. */
object Flows {
    @JvmStatic fun observe(block: Any): Flow<Any?> = SnapshotUtils.snapshotFlow(block)
}

object FlowBuilders {
    @JvmStatic fun observe(block: Any): Flow<Any?> = SnapshotUtils.snapshotFlow(block)

    /** The continuation as its dispatcher sees it (kotlin's intercepted()). */
    @JvmStatic fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> =
        (continuation as? BaseContinuation)?.intercepted() ?: continuation

    /** Each item mapped by the suspend lambda in a coroutine of its own on the context; the results in the order they come. */
    @JvmStatic fun parallelMap(items: Iterable<*>?, context: CoroutineContext, transform: Function2<*, *, *>): Flow<Any?> = channelFlow {
        // Results come in the order the coroutines finish, not item order: with items a and b,
        // where a takes longer, b's result is sent first.
        for (item in items!!) {
            // Each launch is a child of the channelFlow scope, so the flow ends only after every
            // child finishes, and one failure cancels the rest.
            launch(context) { send(suspendCoroutineUninterceptedOrReturn<Any?> { (transform as Function2<Any?, Any?, Any?>).invoke(item, it) }) }
        }
    }

    /** Each item through the suspend lambda, at most [concurrency] at once; a flow of ProgressUpdate(finished count, total, result) as they finish. */
    @JvmStatic fun mapConcurrently(items: Iterable<*>?, concurrency: Int, transform: Function2<*, *, *>): Flow<Any?> = channelFlow {
        // The producer scope is handed in, so progress is sent to this flow's channel and the flow
        // ends when run returns.
        WriteImagesProcessor(concurrency, items!!.toList(), ProgressSender(this), gg1 { item, c -> (transform as Function2<Any?, Any?, Any?>).invoke(item, c) }).run(this)
    }
}

typealias FlowFactory = FlowBuilders

/** coroutineScope { block } for a decompiled suspend lambda (a plain Function2). */
object ScopeRunner {
    /**
     * coroutineScope returns only after every coroutine started in it has finished; a failure in
     * one cancels the others.
     */
    suspend fun runInScope(block: Function2<*, *, *>): Any? = kotlinx.coroutines.coroutineScope(block as suspend CoroutineScope.() -> Any?)
}

/** withContext for a decompiled suspend lambda, from a suspend caller (runWith) or with the continuation by hand (runIn). */
object ContextRunner {
    suspend fun runWith(context: CoroutineContext, block: Function2<*, *, *>): Any? = withContext(context, block)

    @JvmStatic fun runIn(context: CoroutineContext, block: Function2<*, *, *>, completion: Continuation<*>): Any? =
        Tasks.withContext(context, block, completion)
}

/**
 * With consume, emitAll cancels the channel when emitting ends or fails; without it the channel is
 * left open for other receivers.
 */
private val emitAllStep: suspend (FlowCollector<Any?>, ReceiveChannel<Any?>, Boolean) -> Unit = { collector, channel, consume ->
    if (consume) collector.emitAll(channel) else for (element in channel) collector.emit(element)
}

/** emitAll(channel) with the continuation by hand: consume cancels the channel when the emitting ends. */
object FlowEmitter {
    @JvmStatic fun emitAll(collector: FlowCollector<*>?, channel: ReceiveChannel<*>, consume: Boolean, completion: Continuation<*>): Any? =
        (emitAllStep as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(collector, channel, consume, completion)
}

object ContextUtils {
    /** Mobile Ads' flags' initialization: its flags give their defaults here, so there is nothing to load. */
    @JvmStatic fun ensureInitialized(@Suppress("UNUSED_PARAMETER") context: android.content.Context) = Unit

    @JvmStatic fun clockOf(context: CoroutineContext) = FrameClocks.clockOf(context)

    /** The context a coroutine launched in the scope gets (kotlinx newCoroutineContext). */
    @JvmStatic fun newCoroutineContext(scope: CoroutineScope?, context: CoroutineContext): CoroutineContext = scope!!.newCoroutineContext(context)

    /** A lazy list item's content, in its item scope. */
    @JvmStatic fun render(block: Any?, content: Any?, itemScope: Any?, composer: Composer, changed: Int) = Ui.content(content, composer, itemScope)
}

object JobChecks {
    /**
     * Throws CancellationException once the context's job is cancelled; a context with no job
     * always passes.
     */
    @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

/** awaitNext is receive. */
suspend fun ReceiveChannel<Any?>.awaitNext(): Any? = receive()

fun EventChannelIterator(channel: ReceiveChannel<Any?>): ChannelIterator<Any?> = channel.iterator()

/** kotlinx's ChannelFlow: a flow that a producer coroutine fills through a channel with these buffer settings. */
abstract class ChannelFlowSource(@JvmField val context: CoroutineContext, @JvmField val capacity: Int, @JvmField val overflow: BufferOverflow) {
    abstract suspend fun collectTo(scope: ProducerScope<Any?>)
}

/** ChannelFlow's producer body: collects the source into the producer's channel. */
class ProducerBlock(private val source: ChannelFlowSource?, completion: Continuation<*>?, @JvmField val kind: Int) : suspend (ProducerScope<Any?>) -> Unit {
    /**
     * !! throws when the producer runs, not when the block is built.
     */
    override suspend fun invoke(scope: ProducerScope<Any?>) = source!!.collectTo(scope)
}

/** kotlinx's ProducerCoroutine: start runs the block in a child coroutine that closes the channel when it ends. */
class ProducerCoroutine(private val parentContext: CoroutineContext, private val buffer: Channel<Any?>) : ProducerScope<Any?>, Channel<Any?> by buffer {
    private var job: Job? = null

    override val coroutineContext: CoroutineContext
        get() = job?.let { parentContext + it } ?: parentContext

    override val channel: SendChannel<Any?>
        get() = this

    fun start(start: CoroutineStart, receiver: ProducerScope<Any?>, block: Any) {
        // A fresh scope over the parent context, so the launched job is a child of the parent's
        // job when that context holds one.
        job = CoroutineScope(parentContext).launch(start = start) {
            try {
                (block as suspend ProducerScope<Any?>.() -> Any?).invoke(receiver)
                // A normal close lets receivers drain what is already buffered before they see the
                // end.
                buffer.close()
            } catch (e: Throwable) {
                // Closing with the cause makes receivers fail with it; rethrowing then fails the
                // job as well.
                buffer.close(e)
                throw e
            }
        }
    }
}

/** kotlinx's ChannelResult.Failed and Closed as trySend's raw result holds them. */
open class FailedResult

class ClosedResult(@JvmField val cause: Throwable?) : FailedResult()

/** kotlinx's BufferedChannel as the decompiled code sends to it: trySend gives Unit, a FailedResult, or a ClosedResult with the cause. */
class BufferedChannel(@JvmField val channel: Channel<Any?>) : ReceiveChannel<Any?> by channel {
    fun trySend(element: Any?): Any? {
        val result = channel.trySend(element)
        return when {
            // Unit for a success, matching what SendResult's holder keeps.
            result.isSuccess -> Unit
            // A closed channel carries its close cause, which is null after a normal close.
            result.isClosed -> ClosedResult(result.exceptionOrNull())
            else -> FailedResult()
        }
    }
}

typealias ClosedState = ClosedResult

/** kotlinx's ChannelResult box: Unit for a success, or a ClosedResult. */
class SendResult(@JvmField val holder: Any?)

object Completions {
    /**
     * Stays incomplete until complete or completeExceptionally is called on it.
     */
    @JvmStatic fun create(): kotlinx.coroutines.CompletableDeferred<Any?> = kotlinx.coroutines.CompletableDeferred()
}
