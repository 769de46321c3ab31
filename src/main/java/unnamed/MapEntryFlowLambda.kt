package unnamed

class MapEntryFlowLambda(
    val input: Any?,
    // 0 = map entries, 1 = map keys, 2 = set elements, 3 = map values.
    val kind: Byte,
) {
    suspend operator fun SequenceScope<Any?>.invoke() {
        when (kind.toInt()) {
            0 -> {
                val owner = input as MapBackedCollection
                // A new entry object is built for every full slot the sequence yields.
                yieldOccupied(owner.map.metadata) { index ->
                    MapEntry(owner.map.keys[index], owner.map.values[index], 1)
                }
            }
            1 -> {
                val map = (input as MapBackedCollection).map
                val keys = map.keys
                yieldOccupied(map.metadata) { index -> keys[index] }
            }
            2 -> {
                val set = (input as SetBackedCollection).set
                val elements = set.elements
                yieldOccupied(set.metadata) { index -> elements[index] }
            }
            else -> {
                // This throws ClassCastException if the map is not a SlotMap.
                val map = (input as MapValuesCollection).map as SlotMap
                val values = map.values
                yieldOccupied(map.metadata) { index -> values[index] }
            }
        }
    }
}

/**
 * Walks the control bytes of an open-addressed table, eight slots per long, and yields
 * the item of every full slot (control byte below 0x80).
 */
private suspend fun SequenceScope<Any?>.yieldOccupied(metadata: LongArray, valueAt: (Int) -> Any?) {
    // The loop covers every long except the final one in metadata.
    val lastIndex = metadata.size - 2
    for (i in 0..lastIndex) {
        var slot = metadata[i]
        // Skip groups whose slots are all empty or deleted.
        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            // The final group holds only seven slots.
            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until slotCount) {
                if ((slot and 0xFFL) < 0x80L) {
                    // Slot j of group i maps to item index i*8+j. For example, group 2, slot 3
                    // gives index 19.
                    yield(valueAt((i shl 3) + j))
                }
                slot = slot shr 8
            }
            if (slotCount != 8) return
        }
    }
}
