package unnamed

// Yields the extra values first, then start + i for each set bit i of lowBits,
// then start + i + 64 for each set bit i of highBits.
suspend fun BitmaskIterLambda(source: ArrayCursor, sink: ValueSink): Any? {
    val extras = source.extras
    if (extras != null) {
        for (value in extras) {
            sink.put(value)
        }
    }
    val lowBits = source.lowBits
    if (lowBits != 0L) {
        for (i in 0 until 64) {
            // Bits are tested low to high, so lowBits 0b101 yields start, then start + 2.
            if (lowBits and (1L shl i) != 0L) {
                sink.put(source.start + i)
            }
        }
    }
    val highBits = source.highBits
    if (highBits == 0L) {
        return Unit
    }
    for (i in 0 until 64) {
        // This mask covers offsets 64 to 127 from start.
        if ((1L shl i) and highBits != 0L) {
            sink.put(source.start + i + 64L)
        }
    }
    return Unit
}
