// Stand-in for runtime-livedata's observeAsState pieces: the observer that writes each value into the state, and the result that removes it.
package unnamed

import androidx.lifecycle.Observer

class ValueObserver(private val state: MutableValue) : Observer<Any?> {
    override fun onChanged(value: Any?) = state.setValue(value)
}

class ObserverDisposer(private val live: LiveValue<*>, private val observer: Observer<*>, kind: Byte) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() = (live as LiveValue<Any?>).removeObserver(observer as Observer<Any?>)
}
