package unnamed

import android.os.Looper

typealias StateField = Emitter

// A view model's state field: a MutableStateFlow whose change callback runs on each new value.
class Emitter(initial: Any?, private val onChange: Function1<Any?, *>?, mask: Int) {
    @JvmField val flow = StateFlowBox(initial)

    // The same values for LiveData observers.
    @JvmField val observable = ObservableValue<Any?>(initial)

    var value: Any?
        get() = flow.value
        set(v) = emit(v)

    fun emit(v: Any?) {
        val old = flow.value
        flow.value = v
        // setValue may only be called on the main thread; elsewhere postValue hands the value over
        // later, so LiveData observers can see it after the flow does.
        if (Looper.myLooper() == Looper.getMainLooper()) observable.setValue(v) else observable.postValue(v)
        // The callback skips values equal to the old one by equals, not only identical ones.
        if (old != v) onChange?.invoke(v)
    }

    fun set(v: Any?) = emit(v)

    fun update(v: Any?) = emit(v)

    val current: Any? get() = flow.value
}
