/*
 * Holds one conflated value, read without locking and collected by coroutines that emit each value
 * differing from the last they emitted. update writes under the object's lock, then visits every
 * collector slot; version lets one caller run that wake-up loop while concurrent updates only bump
 * it so that caller repeats. Null is stored as fe2.d and mapped back on read.
 */
package unnamed

import kotlinx.atomicfu.atomic
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector

internal class StateSink(initial: Any) :
    e2(), x91, sg1, p34, xo2 {
    override fun b(): f2 = s34()
    override fun c(): Array<s34?> = arrayOfNulls(2)

    // Guarded by this; even == ready, odd == updating
    private var version = 0

    /**
     * Written only inside update under the lock; getValue and collectors read it directly.
     */
    private val _state = atomic<Any?>(initial)

    /**
     * Mapping null to fe2.d keeps the stored state non-null, so update's null expectedState always
     * means an unconditional write.
     */
    fun setValueInternal(newValue: Any?) {
        update(null, newValue ?: fe2.d)
    }

    override fun getValue(): Any? = _state.value.let { if (it === fe2.d) null else it }

    fun update(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<f2?>?
        synchronized(this) {
            val curState = _state.value
            if (expectedState != null && curState != expectedState) return false
            if (curState == newState)
                return true
            _state.value = newState
            curSequence = version
            // Increment version counter
            if ((curSequence and 1) != 0) {
                version = curSequence + 2
                return true
            }
            curSequence++
            version = curSequence
            curSlots = s
        }
        while (true) {
            // Wake up every collector that is waiting for an update
            @Suppress("UNCHECKED_CAST")
            val slots = curSlots as Array<s34?>?
            if (slots != null) {
                for (slot in slots) {
                    if (slot == null) continue
                    val slotState = slot.a
                    while (true) {
                        val state = slotState.get()
                        if (state == null || state === kj6.i) break
                        // kj6.h becomes kj6.i, which makes the collector's getAndSet skip
                        // suspending; a stored continuation is swapped back to kj6.h and resumed.
                        if (state === kj6.h) {
                            if (slotState.compareAndSet(state, kj6.i)) break
                        } else if (slotState.compareAndSet(state, kj6.h)) {
                            (state as e30).f(Unit)
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                // Unchanged version means no update arrived meanwhile; 5 becomes 6, even again,
                // and the call ends.
                if (version == curSequence) {
                    version = curSequence + 1
                    return true
                }
                curSequence = version
                curSlots = s
            }
        }
    }

    override suspend fun g(collector: FlowCollector<Any?>): Nothing {
        val slot = a() as s34
        try {
            val collectorJob: Job? = coroutineContext[sk1.F]
            var oldState: Any? = null
            while (true) {
                val newState = _state.value
                if (collectorJob != null && !collectorJob.b()) throw collectorJob.j()
                // The first pass always emits since oldState starts null, and later values equal
                // to the last emitted one are skipped.
                if (oldState == null || oldState != newState) {
                    collector.i(if (newState === fe2.d) null else newState)
                    oldState = newState
                }
                // No need to wait when an update is already pending
                if (slot.a.getAndSet(kj6.h)!! === kj6.i) continue
                suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                    val cont = e30(1, vi4.z(uCont))
                    cont.u()
                    val slotState = slot.a
                    // If the slot left kj6.h before the continuation was stored, an update arrived
                    // meanwhile, so it resumes at once.
                    while (!slotState.compareAndSet(kj6.h, cont)) {
                        if (slotState.get() !== kj6.h) {
                            cont.f(Unit)
                            break
                        }
                    }
                    cont.s()
                }
            }
        } finally {
            d(slot)
        }
    }

    override suspend fun i(value: Any?) {
        setValueInternal(value)
    }

    override fun m(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): x91 {
        // These combinations are served by this flow itself
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow === BufferOverflow.DROP_OLDEST || (capacity == 0 || capacity == -3) && onBufferOverflow === BufferOverflow.SUSPEND) {
            return this
        }
        return n40(this, context, capacity, onBufferOverflow)
    }
}
