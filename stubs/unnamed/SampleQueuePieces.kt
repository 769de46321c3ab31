// Stands in for the media player library's sample queue and subtitle internals under their invented and obfuscated names: allocation nodes and allocator, sample crypto data and decoder-input buffer, cues and their spans, the subtitle track output.
package unnamed

import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Bundle
import android.text.Layout
import android.text.Spanned
import java.nio.ByteBuffer

/** An allocation node of the sample queue: the bytes from startPosition to endPosition, once it holds an allocation. */
class SegmentNode(@JvmField val startPosition: Long) {
    @JvmField val endPosition = startPosition + SegmentPool.ALLOCATION_LENGTH
    @JvmField var allocation: Any? = null
    @JvmField var next: Any? = null
}

class SegmentData(@JvmField val data: ByteArray)

/** The allocator: hands out allocations, reusing the recycled ones. */
class SegmentPool {
    private val free = ArrayDeque<SegmentData>()

    fun obtain(): SegmentData = free.removeLastOrNull() ?: SegmentData(ByteArray(ALLOCATION_LENGTH))

    fun recycle(allocation: SegmentData) {
        free.addLast(allocation)
    }

    companion object {
        const val ALLOCATION_LENGTH = 65536
    }
}

/** A sample's encryption: the cipher mode, key and pattern. */
class CryptoData(@JvmField val mode: Int, @JvmField val key: ByteArray, @JvmField val encryptedBlocks: Int, @JvmField val skippedBlocks: Int)

class CryptoPatternHolder(@JvmField val cryptoInfo: Any?) {
    @JvmField val pattern: Any? = MediaCodec.CryptoInfo.Pattern(0, 0)
}

/** A sample's crypto info, kept with the framework's copy. */
class SampleCryptoInfo {
    @JvmField var iv: ByteArray? = null
    @JvmField var key: ByteArray? = null
    @JvmField var mode = 0
    @JvmField var numSubSamples = 0
    @JvmField var numBytesOfClearData: IntArray? = null
    @JvmField var numBytesOfEncryptedData: IntArray? = null
    @JvmField var encryptedBlocks = 0
    @JvmField var skippedBlocks = 0
    @JvmField val frameworkInfo = MediaCodec.CryptoInfo()
    @JvmField val patternHolder = CryptoPatternHolder(frameworkInfo)
}

/** A decoder input buffer: its flags, crypto info, data (scratch) and supplemental data (byteBuffer). */
class CryptoState(@JvmField var flags: Int) {
    @JvmField val cryptoInfo = SampleCryptoInfo()
    @JvmField var scratch: ByteBuffer = ByteBuffer.allocate(0)
    @JvmField var byteBuffer: ByteBuffer? = null

    fun hasFlag(flag: Int) = flags and flag == flag

    fun ensureCapacity(length: Int) {
        // Media3's DecoderInputBuffer throws when its replacement mode is disabled and the space
        // is short. This stub always grows the buffer, keeping the bytes before position.
        if (scratch.capacity() - scratch.position() < length) {
            scratch = ByteBuffer.allocate(scratch.position() + length).put(scratch.flip() as ByteBuffer)
        }
    }
}

interface ParcelableSink {
    fun accept(value: Any?)
}

/** A track's format; t is its subsample offset in microseconds (Long.MAX_VALUE: none). */
class bz8(@JvmField val t: Long)

/** A track output: b takes sample data, c a sample's metadata. */
interface h85 {
    fun b(length: Int, data: g37)

    fun c(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: CryptoData?)
}

/** A parsable byte array; z resets it to the first limit bytes of data. */
class g37 : ByteReader(ByteArray(0)) {
    @JvmField var limit = 0

    fun z(limit: Int, data: ByteArray) {
        bytes = data
        this.limit = limit
        position = 0
    }
}

/** The subtitle transcoding output: the delegate output, its scratch array and the format. */
class jf5(@JvmField val a: h85, @JvmField val h: bz8) {
    @JvmField val c = g37()
}

/** Cues with their timing: the cues, the start and the duration in microseconds. */
class bf5(@JvmField val a: gq7, @JvmField val b: Long, @JvmField val c: Long)

/** An immutable list of cues. */
class gq7(private val items: List<Any?>) {
    fun size() = items.size

    fun listIterator(index: Int) = vo7(items.listIterator(index))
}

class vo7(iterator: ListIterator<Any?>) : Iterator<Any?> by iterator

/** A cue: its text, alignments, bitmap, position and size, and the keys that bundle them. */
class yh6(@JvmField val a: CharSequence?, @JvmField val d: Bitmap?) {
    @JvmField var b: Layout.Alignment? = null
    @JvmField var c: Layout.Alignment? = null
    @JvmField var e = -3.4028235E38f
    @JvmField var f = Int.MIN_VALUE
    @JvmField var g = Int.MIN_VALUE
    @JvmField var h = -3.4028235E38f
    @JvmField var i = Int.MIN_VALUE
    @JvmField var j = -3.4028235E38f
    @JvmField var k = -3.4028235E38f
    @JvmField var l = Int.MIN_VALUE
    @JvmField var m = -3.4028235E38f
    @JvmField var n = Int.MIN_VALUE
    @JvmField var o = 0f
    @JvmField var p = 0

    companion object {
        const val q = "0"
        const val r = "1"
        const val s = "2"
        const val t = "3"
        const val u = "4"
        const val v = "5"
        const val w = "6"
        const val x = "7"
        const val y = "8"
        const val z = "9"
        const val A = "a"
        const val B = "b"
        const val C = "c"
        const val D = "d"
        const val E = "e"
        const val F = "f"
        const val G = "g"
        const val H = "h"
        const val I = "i"
    }
}

/** A ruby span: the ruby text and its position. */
class nk6(@JvmField val a: String, @JvmField val b: Int) {
    companion object {
        const val c = "0"
        const val d = "1"
    }
}

/** A text emphasis span: mark shape, mark fill and position. */
class nl6(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int) {
    companion object {
        const val d = "0"
        const val e = "1"
        const val f = "2"
    }
}

/** A horizontal-in-vertical text span. */
class ck6

/** A voice span: the speaker's name. */
class xl6(@JvmField val a: String) {
    companion object {
        const val b = "0"
    }
}

/** Bundles a custom span: where it lies in the text, its flags, its type and its parameters. */
object wj6 {
    @JvmStatic
    fun a(text: Spanned, span: Any, type: Int, params: Bundle?): Bundle = Bundle().apply {
        putInt("0", text.getSpanStart(span))
        putInt("1", text.getSpanEnd(span))
        putInt("2", text.getSpanFlags(span))
        putInt("3", type)
        if (params != null) putBundle("4", params)
    }
}

/** A sample source that a kq8 listener hears about. */
interface iq8

fun interface kq8 {
    fun g(source: iq8, flags: Int, timeUs: Long)
}
