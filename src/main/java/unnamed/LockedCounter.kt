/*
 * Exposes an atomic integer count and a guarded-action wrapper through suspend methods: current
 * and increment work on the AtomicInteger in counter, withLock and withLockCondition run caller
 * code between calls on mutex, and context hands out contextHolder as a Flow.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

class LockedCounter(s: String) : gv1 {

    val mutex = np2()
    val counter = AtomicCounterHolder(4.toByte())
    val contextHolder = CoroutineContextHolder(CoroutineOptions(2, null, 2.toByte()), 15.toByte())

    /**
     * Both counter methods cast counter.t to AtomicInteger, so any other value there throws
     * ClassCastException.
     */
    override suspend fun current(): Int {
        return (counter.t as AtomicInteger).get()
    }

    override suspend fun increment(): Int {
        return (counter.t as AtomicInteger).incrementAndGet()
    }

    override suspend fun withLock(action: LockedAction): Any? {
        mutex.f()
        try {
            return action()
        } finally {
            mutex.h(null)
        }
    }

    // Passes whether the lock was acquired to the condition; unlocks only if it was.
    override suspend fun withLockCondition(condition: TwoArgFunction): Any? {
        val lock = mutex.g();
        return try {
            condition(lock)
        } finally {
            if (lock) {
                mutex.h(null)
            }
        }
    }

    override val context: Flow<Any?>
        get() = contextHolder.asFlow()
}
