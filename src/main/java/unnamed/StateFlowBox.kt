package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A MutableStateFlow under the name the results screen casts its flows to; NULL is kotlinx's marker for a null value. */
class StateFlowBox(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    companion object {
        /**
         * A fresh object: it matches only itself, by identity.
         */
        @JvmField val NULL = Any()
    }
}
