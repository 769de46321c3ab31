// Stand-in for androidx.collection's collection views over its hash tables and their iterators' cursor.
package unnamed

import androidx.collection.OrderedScatterSet
import androidx.collection.ScatterMap
import androidx.collection.ScatterSet

class SetBackedCollection(@JvmField val set: ScatterSet) {
    val table: ScatterSet
        get() = this.set
}

typealias ByteTable = SetBackedCollection

class ArrayTable(@JvmField val table: OrderedScatterSet)

class MapBackedCollection(@JvmField val map: ScatterMap)

class MapValuesCollection(@JvmField val map: ScatterMap)

class SlotMap(map: Map<*, *>) : ScatterMap(map)

// kind tells which view made the entry.
class MapEntry(override val key: Any?, override val value: Any?, val kind: Byte) : Map.Entry<Any?, Any?>

// The slot an iterator last gave out, -1 before the first.
class OutputBuffer {
    @JvmField var index = -1
    var position: Int
        get() = index
        set(value) { index = value }
}

// OrderedScatterSet under the names its other reader uses (elements, links, head); the capacity is only a hint.
class TableIndex(capacity: Int) : OrderedScatterSet(emptyList()) {
    @JvmField val elements = values
    @JvmField val links = offsets
    @JvmField val head = index
}
