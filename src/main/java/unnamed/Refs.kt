package unnamed

import kotlinx.coroutines.Job

// Captured-variable holders (kotlin.jvm.internal.Ref.*) under the names and field names the code uses.

open class Holder {
    /**
     * Every field starts null. The subclasses below add nothing to these fields.
     */
    @JvmField var value: Any? = null
    @JvmField var element: Any? = null
    @JvmField var state: Any? = null
    @JvmField var job: Job? = null
    @JvmField var selection: PointerChange? = null
}

class ObjectHolder : Holder()

class MutableRef : Holder()

class ValueBox : Holder()

class RefHolder : Holder()

open class Counter {
    @JvmField var value: Float = 0f
}

class FloatHolder : Counter()

open class ChangeFlag {
    /**
     * All three flags start false.
     */
    @JvmField var value: Boolean = false
    @JvmField var fired: Boolean = false
    @JvmField var isChanged: Boolean = false
}

class BooleanHolder : ChangeFlag()

class LongHolder {
    @JvmField var element: Long = 0L
}

class TimingHolder {
    @JvmField var value: Long = 0L
}

class IntCounter {
    /**
     * get and set only read and write count.
     */
    @JvmField var count: Int = 0
    fun get(): Int = count
    fun set(value: Int) { count = value }
}

open class IndexHolder {
    @JvmField var value: Int = 0
}

class IntBox : IndexHolder()

class CounterBox : Holder()
