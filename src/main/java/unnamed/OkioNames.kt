package unnamed

/** okio's Buffer under the code's name. */
typealias DataBuffer = okio.Buffer

/** okio's readByteArray under the name the code calls. */
fun okio.Buffer.readBytes(byteCount: Long): ByteArray = readByteArray(byteCount)

typealias TextBuffer = okio.Buffer

/**
 * The value is written as unsigned, lower-case hex with no leading zeros: 255 gives ff and -1
 * gives ffffffffffffffff.
 */
fun okio.Buffer.writeHexadecimal(value: Long): okio.Buffer = writeHexadecimalUnsignedLong(value)

fun okio.Buffer.writeText(text: String): okio.Buffer = writeUtf8(text)

/** okio's AsyncTimeout with the watchdog's queue of timeouts, ordered by timeoutAt behind the sentinel [head]. */
open class WatchdogTimeout : okio.Timeout() {
    @JvmField var next: WatchdogTimeout? = null
    @JvmField var timeoutAt = 0L
    @JvmField var state = 0

    companion object {
        @JvmField var head: WatchdogTimeout? = null
        @JvmField val lock = java.util.concurrent.locks.ReentrantLock()
        @JvmField val condition: java.util.concurrent.locks.Condition = lock.newCondition()
        /**
         * 60,000 ms is 60,000,000,000 ns.
         */
        @JvmField val idleTimeoutMillis = 60_000L
        @JvmField val idleTimeoutNanos = java.util.concurrent.TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}

/** The watchdog's thread; its loop (ContentStorageUtils.awaitTimeout) is left out while that file is out of the build. */
class WatchdogThread(name: String) : Thread(name)

/**
 * parseHexDigit takes either case, so 'F' and 'f' both give 15.
 */
object HexUtils {
    /** The value of a hexadecimal digit, or -1. */
    @JvmStatic fun parseHexDigit(c: Char): Int = Character.digit(c, 16)
}
