// Stand-in for androidx.collection's ScatterSet, ScatterMap and OrderedScatterSet tables, laid out as their readers walk them.
package androidx.collection

// One control byte per slot, eight to a word: 0x00 full, 0x80 empty, 0xFF the sentinel after the last slot.
private fun controlWords(count: Int): LongArray {
    val capacity = (count / 8 + 1) * 8 - 1
    val words = LongArray((capacity + 1) / 8 + 1) { -0x7f7f7f7f7f7f7f80L }
    for (i in 0 until count) words[i shr 3] = words[i shr 3] and (0xFFL shl ((i and 7) * 8)).inv()
    words[capacity shr 3] = words[capacity shr 3] or (0xFFL shl ((capacity and 7) * 8))
    return words
}

open class ScatterSet(items: Collection<Any?>) {
    @JvmField val metadata: LongArray = controlWords(items.size)
    /**
     * Slots are filled in insertion order, not by hash as in the library.
     */
    @JvmField val elements: Array<Any?> = items.toTypedArray().copyOf(metadata.size * 8 - 9)
}

open class ScatterMap(map: Map<*, *>) {
    @JvmField val metadata: LongArray = controlWords(map.size)
    @JvmField val keys: Array<Any?> = map.keys.toTypedArray<Any?>().copyOf(metadata.size * 8 - 9)
    @JvmField val values: Array<Any?> = map.values.toTypedArray<Any?>().copyOf(metadata.size * 8 - 9)
}

// Insertion order is a chain of links: bits 31..61 of each node hold the next slot, Int.MAX_VALUE ending it; index is the head.
open class OrderedScatterSet(items: Collection<Any?>) {
    @JvmField val values: Array<Any?> = items.toTypedArray()
    @JvmField val offsets: LongArray = LongArray(values.size) { i ->
        ((if (i + 1 < values.size) i + 1 else Int.MAX_VALUE).toLong() shl 31) or (if (i == 0) Int.MAX_VALUE else i - 1).toLong()
    }
    @JvmField val index: Int = if (values.isEmpty()) Int.MAX_VALUE else 0
}
