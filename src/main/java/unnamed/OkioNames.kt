package unnamed

/** okio's Buffer under the code's name. */
typealias DataBuffer = okio.Buffer

/** okio's readByteArray under the name the code calls. */
fun okio.Buffer.readBytes(byteCount: Long): ByteArray = readByteArray(byteCount)
