// Stands in for Mobile Ads' media parsing pieces: a bit reader over bytes, the AAC audio config it yields, and its log.
package unnamed

/** Reads bits, most significant first, from [data]. */
class BitReader(private val data: ByteArray) {
    private var position = 0

    fun bitsLeft(): Int = data.size * 8 - position

    fun readBit(): Boolean = readBits(1) == 1

    fun readBits(count: Int): Int {
        var value = 0
        repeat(count) {
            val bit = (data[position / 8].toInt() shr (7 - position % 8)) and 1
            value = (value shl 1) or bit
            position++
        }
        return value
    }

    fun skipBits(count: Int) {
        position += count
    }
}

class AacConfig {
    @JvmField var sampleRateHz = 0
    @JvmField var channelCount = 0
    @JvmField var codecs: String? = null
}

object MediaLog {
    @JvmStatic fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
