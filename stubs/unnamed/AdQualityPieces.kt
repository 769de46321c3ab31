// Stands in for the ad SDK's ad-quality pieces that AdQualityTracker names: a session's quality record (a protobuf-lite message and its builder, here copies of one class), the record store (a DataStore), its uploader and the store's clearing transform.
package unnamed

import androidx.datastore.core.DataStore
import kotlin.coroutines.Continuation

typealias AdQualityDataBuilder = AdQualityData

suspend fun DataStore<*>.execute(transform: Function2<*, *, *>): Any? = updateData(transform)

data class AdQualityData(
    var sessionId: String = "",
    var startTime: Long = 0, var requestTime: Long = 0, var endTime: Long = 0,
    var lastSeen: Long = 0, var lastTouch: Long = 0, var lastUpdate: Long = 0,
    var latency: Long = 0, var accumulatedLatency: Long = 0,
    var shortSessionCount: Int = 0, var responseCount: Int = 0, var isComplete: Boolean = false,
    val sessionTimestamps: MutableList<Long> = ArrayList(),
    val latencies: MutableList<Long> = ArrayList(),
) {
    val sessionTimestampCount get() = sessionTimestamps.size
    val requestCount get() = latencies.size

    fun getKey() = sessionId
    fun toBuilder() = copy(sessionTimestamps = ArrayList(sessionTimestamps), latencies = ArrayList(latencies))
    fun build() = toBuilder()
    fun markEnded() { isComplete = true }
    fun addTimestamp(time: Long) { sessionTimestamps += time }
    fun clearSessionTimestamps() = sessionTimestamps.clear()
    fun resetCounts() { latencies.clear(); responseCount = 0 }

    companion object {
        @JvmStatic fun create() = AdQualityData()
    }
}

/** Sends one session's record; true when it was accepted. */
interface AdQualityUploader {
    suspend fun upload(report: AdQualityData): Boolean
}

/** A monitor the tracker holds. */
class Lock(@Suppress("UNUSED_PARAMETER") kind: Int)

/** The store's transform once the stored records are uploaded: a store with none; kind 2 is an empty flow's block (LockedCounter). */
class CoroutineOptions(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @JvmField val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(stored: Any?, completion: Any?): Any? = if (kind.toInt() == 2) Unit else ServerResponse(emptyMap())
}
