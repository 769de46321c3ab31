package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

typealias StateField = Emitter

// A view model's state field: a MutableStateFlow whose change callback runs on each new value.
class Emitter(initial: Any?, private val onChange: Function1<Any?, *>?, mask: Int) {
    @JvmField val flow = MutableStateFlow(initial)

    var value: Any?
        get() = flow.value
        set(v) = emit(v)

    fun emit(v: Any?) {
        val old = flow.value
        flow.value = v
        if (old != v) onChange?.invoke(v)
    }

    fun set(v: Any?) = emit(v)
}
