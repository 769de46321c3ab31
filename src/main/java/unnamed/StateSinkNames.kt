@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// kotlinx.coroutines' flow internals under the obfuscated names that StateSink (its StateFlowImpl) uses.

suspend fun FlowCollector<Any?>.i(value: Any?) = emit(value)

fun Job.b(): Boolean = isActive

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun Job.j(): Throwable = getCancellationException()

object sk1 {
    @JvmField val F: CoroutineContext.Key<Job> = Job
}

/** Flow: collect is g. */
interface x91 {
    suspend fun g(collector: FlowCollector<Any?>)
}

/** CancellableFlow. */
interface sg1

/** MutableStateFlow: its value, and emit (i). */
interface p34 : x91 {
    fun getValue(): Any?
    suspend fun i(value: Any?)
}

/** FusibleFlow: fuse (m) with a context, capacity and overflow. */
interface xo2 {
    fun m(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): x91
}

/** ChannelFlowOperatorImpl: collects the flow through a buffer in the given context. */
class n40(private val flow: x91, private val context: CoroutineContext, private val capacity: Int, private val onBufferOverflow: BufferOverflow) : x91 {
    override suspend fun g(collector: FlowCollector<Any?>) =
        flow { flow.g(this) }.buffer(if (capacity == -3) Channel.BUFFERED else capacity, onBufferOverflow).flowOn(context).collect(collector)
}

/** The shared flows' symbols: NULL. */
object fe2 {
    /**
     * Compared by identity, so this must never be replaced by another instance.
     */
    @JvmField val d = Any()
}

/** StateFlow's slot symbols: NONE (h) and PENDING (i). */
object kj6 {
    @JvmField val h = Any()
    @JvmField val i = Any()
}

/** AbstractSharedFlowSlot. */
abstract class f2 {
    abstract fun allocate(): Boolean
    abstract fun free()
}

/** StateFlowSlot: its state is null (free), NONE, PENDING or a waiting collector's continuation. */
class s34 : f2() {
    @JvmField val a = AtomicReference<Any?>(null)

    override fun allocate(): Boolean {
        // A slot with any non-null state is in use. Taking it sets NONE.
        if (a.get() != null) return false
        a.set(kj6.h)
        return true
    }

    override fun free() = a.set(null)
}

/** AbstractSharedFlow: the collectors' slots (s), allocated by a and freed by d; b makes a slot, c the first array. */
abstract class e2 {
    @JvmField var s: Array<f2?>? = null
    private var collectors = 0

    abstract fun b(): f2

    abstract fun c(): Array<out f2?>

    @Suppress("UNCHECKED_CAST")
    fun a(): f2 = synchronized(this) {
        // The first array comes from c(), made on the first allocation. c() must give at least one
        // slot, or doubling keeps the size at 0.
        var slots = s ?: (c() as Array<f2?>).also { s = it }
        // When all slots are taken, the array doubles: 2 slots holding 2 collectors grow to 4.
        if (collectors >= slots.size) slots = slots.copyOf(2 * slots.size).also { s = it }
        var index = 0
        var slot: f2
        // Slots are scanned from index 0, and missing ones are made with b(). There are fewer
        // collectors than slots here, so a free slot always exists and the loop ends.
        while (true) {
            slot = slots[index] ?: b().also { slots[index] = it }
            index++
            if (slot.allocate()) break
        }
        collectors++
        slot
    }

    fun d(slot: f2) = synchronized(this) {
        // slot must come from a() on this same object. Once freed, it is reused by the next a().
        collectors--
        slot.free()
    }
}

/** kotlinx's CancellableContinuationImpl: u is initCancellability, f resumes, s is getResult. */
internal class e30(mode: Int, delegate: Continuation<*>) {
    @Suppress("UNCHECKED_CAST")
    private val impl = CancellableContinuationImpl(delegate as Continuation<Unit>, mode)

    /**
     * Call this before s(), so that cancelling the Job resumes the waiter.
     */
    fun u() = impl.initCancellability()

    fun f(value: Unit) = impl.resumeWith(Result.success(value))

    /**
     * This gives the suspension marker while not yet resumed. It throws if the continuation was
     * cancelled.
     */
    fun s(): Any? = impl.getResult()
}
