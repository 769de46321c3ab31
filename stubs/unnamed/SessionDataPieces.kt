// Stand-in for Firebase Sessions' data-store owner (its store and the session reference it keeps current), the collector that keeps it, and a settings source.
package unnamed

import androidx.datastore.core.DataStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class OwnerState(@JvmField val store: DataStore<Any?>, @JvmField val reference: AtomicReference<Any?> = AtomicReference())

// Keeps the reference set to each value collected.
class RefObserver(private val reference: AtomicReference<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = reference.set(value)
}

suspend fun firstValue(flow: Flow<Any?>): Any? = flow.first()

// A settings source: its current value (null when it has none) and a suspending refresh.
interface FractionSource {
    fun current(): Number?

    suspend fun settle()
}
