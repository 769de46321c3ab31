/*
 * Holds untyped fields that two paths cast to different types. The connect path reads them as a
 * coroutine scope, a readiness check, a billing client, a lock and a shared pending connection.
 * The segment methods read the same fields as a pool and the nodes of a linked list of byte
 * segments. awaitConnectionThen connects only when not ready and then runs the caller's block. The
 * companion functions copy bytes out of the segment list by absolute position, and
 * readEncryptionInfo chains these copies to parse per-sample encryption data and then copy the
 * sample body.
 */
package unnamed

import android.media.MediaCodec
import com.meldenex.core.monetization.purchases.play.PlayPurchasesException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class RetryingRequest {
    /**
     * connect uses this as its timeout in milliseconds and must see it above zero, since
     * withTimeoutOrNull returns null at once otherwise; reserveCapacity uses it as a position.
     */
    @JvmField
    var timeoutMs: Long = 0L

    @JvmField
    var scope: Any? = null

    @JvmField
    var readyState: Any? = null

    @JvmField
    var billingClient: Any? = null

    /**
     * Monitor guarding pendingConnection on the connect path; discardUpTo treats it as the read
     * node instead.
     */
    @JvmField
    var lock: Any? = null

    /**
     * The connection attempt shared by concurrent connect calls, null when none is in flight;
     * reserveCapacity treats it as the write node.
     */
    @JvmField
    var pendingConnection: Any? = null

    var handler: Any?
        get() = readyState
        set(value) { readyState = value }

    var backoffPolicy: Any?
        get() = billingClient
        set(value) { billingClient = value }

    var timeout: Duration
        get() = timeoutMs.milliseconds
        set(value) { timeoutMs = value.inWholeMilliseconds }

    suspend operator fun <T> invoke(block: suspend () -> T): T = awaitConnectionThen(block)

    suspend fun <T> awaitConnectionThen(
        block: suspend () -> T
    ): T {
        // When already ready, no connect happens and the block runs directly; otherwise any
        // non-zero setup response code aborts with an exception carrying that code.
        if (!(readyState as HandlerConfig).isReady()) {
            val setupResult = connect()

            if (setupResult.responseCode != 0) {
                throw PlayPurchasesException(
                    "Failed to start billing client",
                    setupResult.responseCode,
                )
            }
        }

        return block()
    }

    suspend fun connect(): BillingResult {
        // Under the lock, the first caller creates the pending connection and gets isStart true,
        // while later callers reuse it with isStart false, so only one attempt starts at a time.
        val (pendingConnection, isStart) = synchronized(lock!!) {
            (this.pendingConnection as PendingConnection?)?.let {
                PendingPair(it, false)
            } ?: run {
                val newPendingConnection = ParcelWriter.newPendingConnection()
                this.pendingConnection = newPendingConnection
                PendingPair(newPendingConnection, true)
            }
        }

        if (isStart) {
            // Waits for the shared attempt to finish and then clears it, so that a connect after
            // completion starts afresh.
            val connectionJob = (scope as CoroutineScope).launch {
                pendingConnection.delayedAction()
                clearPending(pendingConnection)
            }

            pendingConnection.onComplete { connectionJob.cancel() }

            try {
                (billingClient as BackoffPolicy).startConnection(
                    SessionDataSourceCollector(this, pendingConnection)
                )
            } catch (billingException: Throwable) {
                // Cleared before failing, so a later connect creates a new attempt instead of
                // reusing this one.
                clearPending(pendingConnection)
                pendingConnection.fail(ConnectionError(billingException, false))
                throw billingException
            }
        }

        // Every caller, starter or not, waits here for the shared result; a null means the timeout
        // elapsed and becomes an exception with code 2.
        return withTimeoutOrNull(timeoutMs) {
            pendingConnection.delayedAction()
        } ?: throw PlayPurchasesException(
            2,
            "Billing setup timed out"
        )
    }

    fun clearPending(pendingConnection: PendingConnection) {
        synchronized(lock!!) {
            // Identity check: a late cleanup of an old attempt cannot drop a newer one that
            // replaced it.
            if (this.pendingConnection === pendingConnection) {
                this.pendingConnection = null
            }
        }
    }

    /**
     * Here billingClient is the head node, scope the pool and lock the read node; -1 means there
     * is nothing to discard.
     */
    fun discardUpTo(pos: Long) {
        if (pos == -1L) return
        var seg: SegmentNode

        // Release every node that lies completely before pos.
        while (true) {
            seg = billingClient as SegmentNode
            // A node ending exactly at pos is released too; for example, with nodes [0,64) and
            // [64,128) and pos 70, the first is recycled and [64,128) becomes head.
            if (pos < seg.endPosition) break
            (scope as SegmentPool).recycle(seg.allocation as SegmentData)
            val first = billingClient as SegmentNode
            first.allocation = null
            val next = first.next as SegmentNode
            first.next = null
            billingClient = next
        }

        // Keep the read node from pointing before the first node.
        if ((lock as SegmentNode).startPosition < seg.startPosition) {
            lock = seg
        }
    }

    fun reserveCapacity(minimumCapacity: Int): Int {
        val writeNode = pendingConnection as SegmentNode
        // A write node without storage takes an allocation from the pool and gets a following node
        // that starts at its end, so writing can continue past it.
        if (writeNode.allocation == null) {
            (scope as SegmentPool).obtain().let {
                val newHead = SegmentNode(
                    (pendingConnection as SegmentNode).endPosition
                )
                writeNode.allocation = it
                writeNode.next = newHead
            }
        }

        // Room left in the write node, counted from timeoutMs to its end, limited by the request;
        // for example, end 1000, timeoutMs 940 and request 100 give 60.
        return minOf(
            minimumCapacity,
            ((pendingConnection as SegmentNode).endPosition - timeoutMs).toInt()
        )
    }

    companion object {
        /**
         * Reads a sample starting at output.timestamp, with output.flags counting its remaining
         * bytes; both advance as bytes are consumed. Flag bit 30 makes it parse crypto info first.
         * With bit 28 set, a 4-byte size follows, that many bytes go to scratch and the rest to
         * byteBuffer; otherwise the remainder goes to scratch. Returns the node holding the next
         * unread position.
         */
        @JvmStatic
        fun readEncryptionInfo(
            segmentNode: SegmentNode,
            encryptionState: CryptoState,
            output: SpannedTextBundler,
            buffer: ByteReader
        ): SegmentNode {
            var node = segmentNode
            if (encryptionState.hasFlag(1 shl 30)) {
                val start = output.timestamp
                // Stays 1 when no subsample table follows, giving a single entry for the whole
                // sample.
                var subSamplesCount = 1
                buffer.reset(1)
                val afterSignal = node.copyToArray(start, buffer.bytes, 1)
                var pos = start + 1L

                // The signal byte holds the IV size; its top bit tells whether subsample sizes follow.
                val signal = buffer.bytes[0].toInt()
                val hasSubSamples = (signal and 0x80) != 0
                val ivSize = signal and 0x7F

                val cryptoInfo = encryptionState.cryptoInfo
                val oldIv = cryptoInfo.iv
                // The IV array is reused when present but zeroed first, so a short IV leaves
                // trailing zeros; for example, ivSize 8 fills bytes 0 to 7 and leaves 8 to 15
                // zero.
                if (oldIv == null) {
                    cryptoInfo.iv = ByteArray(16)
                } else {
                    Arrays.fill(oldIv, 0.toByte())
                }
                node = afterSignal.copyToArray(pos, cryptoInfo.iv!!, ivSize)
                pos += ivSize

                if (hasSubSamples) {
                    buffer.reset(2)
                    node = node.copyToArray(pos, buffer.bytes, 2)
                    pos += 2L
                    // The subsample count is a 2-byte unsigned value placed right after the IV.
                    subSamplesCount = buffer.readUnsignedShort()
                }

                var clear = cryptoInfo.numBytesOfClearData
                if (clear == null || clear.size < subSamplesCount) {
                    clear = IntArray(subSamplesCount)
                }
                var encrypted = cryptoInfo.numBytesOfEncryptedData
                if (encrypted == null || encrypted.size < subSamplesCount) {
                    encrypted = IntArray(subSamplesCount)
                }

                if (hasSubSamples) {
                    // Each entry is 6 bytes: an unsigned 16-bit clear count, then a 32-bit
                    // encrypted count; for example, 3 subsamples read 18 bytes.
                    val subSampleBytes = subSamplesCount * 6
                    buffer.reset(subSampleBytes)
                    node = node.copyToArray(pos, buffer.bytes, subSampleBytes)
                    pos += subSampleBytes.toLong()
                    buffer.setPosition(0)

                    for (i in 0 until subSamplesCount) {
                        clear[i] = buffer.readUnsignedShort()
                        encrypted[i] = buffer.readInt()
                    }
                } else {
                    clear[0] = 0
                    // Without a table, everything after the header is encrypted; for example,
                    // flags 100 with a signal byte and an 8-byte IV consumed (9 bytes) gives 91.
                    encrypted[0] = output.flags - (pos - output.timestamp).toInt()
                }

                val cryptoData = output.payload as CryptoData
                val key = cryptoData.key
                val iv = cryptoInfo.iv
                val mode = cryptoData.mode
                val encryptedBlocks = cryptoData.encryptedBlocks
                val skippedBlocks = cryptoData.skippedBlocks

                // The same values go to both cryptoInfo and its frameworkInfo, and the pattern is
                // set on the MediaCodec.CryptoInfo held by patternHolder.
                cryptoInfo.numSubSamples = subSamplesCount
                cryptoInfo.numBytesOfClearData = clear
                cryptoInfo.numBytesOfEncryptedData = encrypted
                cryptoInfo.key = key
                cryptoInfo.iv = iv
                cryptoInfo.mode = mode
                cryptoInfo.encryptedBlocks = encryptedBlocks
                cryptoInfo.skippedBlocks = skippedBlocks

                val frameworkInfo = cryptoInfo.frameworkInfo
                frameworkInfo.numSubSamples = subSamplesCount
                frameworkInfo.numBytesOfClearData = clear
                frameworkInfo.numBytesOfEncryptedData = encrypted
                frameworkInfo.key = key
                frameworkInfo.iv = iv
                frameworkInfo.mode = mode

                val patternHolder = cryptoInfo.patternHolder
                val pattern = patternHolder.pattern as MediaCodec.CryptoInfo.Pattern
                pattern.set(encryptedBlocks, skippedBlocks)
                (patternHolder.cryptoInfo as MediaCodec.CryptoInfo).setPattern(pattern)

                val offset = output.timestamp
                // Moves output past the header: timestamp forward and flags down by the bytes
                // read, so later copies start at the sample body.
                val bytesRead = (pos - offset).toInt()
                output.timestamp = offset + bytesRead
                output.flags -= bytesRead
            }
            if (encryptionState.hasFlag(1 shl 28)) {
                buffer.reset(4)
                val afterSize = node.copyToArray(
                    output.timestamp,
                    buffer.bytes,
                    4,
                )
                val size = buffer.readInt()
                output.timestamp += 4
                output.flags -= 4

                encryptionState.ensureCapacity(size)
                val afterData = afterSize.copyToByteBuffer(
                    output.timestamp,
                    encryptionState.scratch,
                    size
                )
                output.timestamp += size.toLong()
                output.flags -= size

                encryptionState.byteBuffer.let {
                    // Replaced only when missing or smaller than the remaining bytes; otherwise
                    // cleared for reuse.
                    if (it == null || it.capacity() < output.flags) {
                        encryptionState.byteBuffer =
                            ByteBuffer.allocate(output.flags)
                    } else {
                        (encryptionState.byteBuffer as Buffer).clear()
                    }
                }

                return afterData.copyToByteBuffer(
                    output.timestamp,
                    encryptionState.byteBuffer!!,
                    output.flags
                )
            }
            encryptionState.ensureCapacity(output.flags)
            return node.copyToByteBuffer(
                output.timestamp,
                encryptionState.scratch,
                output.flags
            )
        }

        /**
         * Copies count bytes from absolute position input by first skipping nodes that end at or
         * before input, then taking each node's part up to its end. Returns the node holding the
         * byte after the range, moving on when a copy ends exactly at a node's end.
         */
        @JvmStatic
        fun SegmentNode.copyToByteBuffer(
            input: Long,
            output: ByteBuffer,
            count: Int
        ): SegmentNode {
            var node = this@copyToByteBuffer
            var remaining = count
            var position = input
            while (position >= node.endPosition) {
                node = node.next as SegmentNode
            }

            while (remaining > 0) {
                val (currentNode, localPos, localRemaining) =
                    node.startPosition.let {
                        val currentNode = node
                        val localPos =
                            position - it
                        val localRemaining =
                            minOf((node.endPosition - position).toInt(), remaining)
                        Triple(
                            currentNode,
                            localPos.toInt(),
                            localRemaining
                        )
                    }

                output.put(
                    (currentNode.allocation as SegmentData)
                        .data,
                    localPos,
                    localRemaining
                )

                remaining -= localRemaining
                position += localRemaining
                if (position == node.endPosition) {
                    node = node.next as SegmentNode
                }
            }
            return node
        }

        /**
         * Same walk into an array, where count - remaining is the destination offset; for example,
         * with nodes [0,100) and [100,200), 30 bytes from 90 copy 10 bytes from local 90, then 20
         * from local 0 to offset 10.
         */
        @JvmStatic
        fun SegmentNode.copyToArray(
            input: Long,
            output: ByteArray,
            count: Int
        ): SegmentNode {
            var node = this@copyToArray
            var remaining = count
            var position = input
            while (position >= node.endPosition) {
                node = node.next as SegmentNode
            }

            while (remaining > 0) {
                val (currentNode, localPos, localRemaining) =
                    node.startPosition.let {
                        val currentNode = node
                        val localPos =
                            position - it
                        val localRemaining =
                            minOf((node.endPosition - position).toInt(), remaining)
                        Triple(
                            currentNode,
                            localPos.toInt(),
                            localRemaining
                        )
                    }

                System.arraycopy(
                    (currentNode.allocation as SegmentData)
                        .data,
                    localPos,
                    output,
                    count - remaining,
                    localRemaining
                )

                remaining -= localRemaining
                position += localRemaining
                if (position == node.endPosition) {
                    node = node.next as SegmentNode
                }
            }
            return node
        }
    }

}
