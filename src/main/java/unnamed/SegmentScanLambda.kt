package unnamed

import kotlin.sequences.SequenceScope

// Yields the element of every full slot of the table
private suspend fun SequenceScope<Any?>.segmentScan(
    holder: ByteTable,
    scratch: OutputBuffer,
) {
    val index = holder.table.metadata

    // The last metadata word is never scanned, and fewer than two words means nothing to yield.
    val lastWord = index.size - 2
    if (lastWord < 0) return

    var w = 0
    while (w <= lastWord) {
        var word = index[w]

        // Skip words in which no slot is full
        if ((word.inv() shl 7 and word and 0x80_80_80_80_80_80_80_80uL.toLong()) != 0x80_80_80_80_80_80_80_80uL.toLong()) {
            val baseIndex = w shl 3
            // Only 7 bytes of the final scanned word are checked, and the loop then stops.
            val bytesInThisWord = if (w < lastWord) 8 else 7
            var i = 0
            while (i < bytesInThisWord) {
                // Check if the top bit of this byte is 0
                if ((word and 0xFFL) < 0x80L) {
                    val globalIndex = baseIndex + i
                    // Set before each yield, so scratch.position names the slot of the current
                    // element while the sequence is paused.
                    scratch.position = globalIndex
                    yield(holder.table.elements[globalIndex])
                }

                word = word shr 8
                i++
            }
            if (bytesInThisWord != 8) break
        }

        if (w == lastWord) break
        w++
    }
}
