package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The service's work state as a state flow; DownloadTracker sets it. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class WorkState private constructor(private val flow: MutableStateFlow<Any?>) : StateFlow<Any?> by flow {
    constructor() : this(MutableStateFlow(null))

    /** Sets [newState] when the state is [expected], or at once when [expected] is null. */
    fun updateState(expected: Any?, newState: Any?): Boolean {
        if (expected == null) {
            flow.value = newState
            return true
        }
        return flow.compareAndSet(expected, newState)
    }
}

typealias DownloadStateHolder = WorkState
