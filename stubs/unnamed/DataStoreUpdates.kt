// Stand-in for DataStore.updateData called with an explicit continuation, as compiled callers do (Kotlin sees the Java method as suspend).
package unnamed

import androidx.datastore.core.DataStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

fun DataStore<*>.updateData(transform: Function2<*, *, *>, completion: Continuation<Any?>): Any? =
    suspend { updateData(transform) }.startCoroutineUninterceptedOrReturn(completion)
