package unnamed

class HashTableCursor(
    private val owner: ArrayTable,
    private val current: OutputBuffer,
) {
    suspend operator fun SequenceScope<Any?>.invoke() {
        val table = owner.table
        val offsets = table.offsets
        var idx = table.index
        // Int.MAX_VALUE ends the chain, and the table index gives the first entry.
        while (idx != Int.MAX_VALUE) {
            // the upper bits of each offset hold the index of the next entry
            val nextIdx = ((offsets[idx] shr 31) and 0x7fffffffL).toInt()
            // The cursor index is set before emitting, so the collector sees which entry it is
            // reading.
            current.index = idx
            yield(owner.table.values[idx])
            idx = nextIdx
        }
    }
}
