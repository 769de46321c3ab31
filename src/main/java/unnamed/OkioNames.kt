package unnamed

/** okio's Buffer under the code's name. */
typealias DataBuffer = okio.Buffer
