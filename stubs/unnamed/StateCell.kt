// Stands in for Jetpack Compose's runtime: mutableStateOf and the state it makes.
package unnamed

import android.os.Looper

// A state whose change, by equality, composes every live content again.
class StateCell(private var current: Any?) : MutableValueState, MutableStateHolder, zo2 {
    /**
     * The policy is ignored: values are always compared by equality, whatever policy
     * mutableStateOf was given.
     */
    constructor(current: Any?, policy: Any?) : this(current)

    override fun getValue(): Any? = current

    fun read(): Any? = current

    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        if (current !== expect) return false
        setValue(update)
        return true
    }

    override fun setValue(value: Any?) {
        if (current == value) return
        current = value
        onStateChanged()
    }

    override fun toString() = "MutableState(value=$current)"
}

internal fun onStateChanged() {
    SnapshotUtils.changes.value++
    if (Composer.current == null || Looper.myLooper() != Looper.getMainLooper()) Recomposer.invalidate()
}

// mutableFloatStateOf and mutableIntStateOf.
class FloatState(value: Float) : MutableValue {
    var floatValue = value
        set(v) {
            if (field == v) return
            field = v
            onStateChanged()
        }

    override fun getValue(): Float = floatValue
    override fun setValue(value: Any?) {
        floatValue = value as Float
    }
}

class IntState(value: Int) : MutableValue {
    var intValue = value
        set(v) {
            if (field == v) return
            field = v
            onStateChanged()
        }

    override fun getValue(): Any = intValue
    override fun setValue(value: Any?) {
        intValue = value as Int
    }
}

fun <T> mutableStateOf(value: T) = StateCell(value)

fun derivedStateOf(block: Any) = DerivedValue(block)

fun snapshotFlow(block: Any) = SnapshotUtils.snapshotFlow(block)

// Also the type of a function that makes a state.
interface StateFactory {
    fun invoke(): Any?

    companion object {
    @JvmStatic fun mutableStateOf(value: Any?) = StateCell(value)
    @JvmStatic fun mutableState(value: Any?) = StateCell(value)
    @JvmStatic fun createState(value: Any?) = StateCell(value)
    @JvmStatic fun create(value: Any?) = StateCell(value)

    // remember { mutableStateOf(value) } with the value set anew on each pass.
    @JvmStatic fun rememberUpdatedState(value: Any?, composer: Composer): StateCell {
        var state = composer.rememberedValue()
        if (state === EmptySlot.EMPTY) {
            state = StateCell(value)
            composer.updateRememberedValue(state)
        }
        return (state as StateCell).also { it.setValue(value) }
    }
    }
}

object Delay {
    @JvmStatic fun mutableStateOf(value: Any?) = StateCell(value)
}

/** A remembered float that is not observed (a float ref). */
class FloatCell(@JvmField var value: Float) {
    fun get() = value
    fun set(v: Float) { value = v }
}
