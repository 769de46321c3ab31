/*
 * Keeps one ad-quality session in a mutable builder and saves snapshots of it through the
 * DataStore by passing tasks to scope.execute. initSession has to run first, because it creates
 * the builder. beginTracking and endSession switch tracking on and off and add the time in between
 * to accumulatedLatency. Either send method closes the session once, saves a snapshot, uploads it
 * and, only if the upload succeeds, submits the session id. uploadReports reads the stored
 * entries, resets the counters of stale or unfinished ones, uploads each entry and then requests
 * remote config.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.datastore.core.DataStore

class AdQualityTracker(
    val scope: DataStore<ServerResponse>,
    executorHolder: ExecutorHolder,
    val uploader: AdQualityUploader,
    config: ConfigHolder,
) {
    val dispatcher = asScopeWithJob(ExecutorDispatcher(executorHolder.executor))
    val lock = Lock(15)
    /**
     * In the methods shown, these three mutexes are taken one at a time, never nested:
     * trackingMutex guards tracking, builderMutex guards sessionStarted and the builder, and
     * storeMutex serializes every use of scope.
     */
    val trackingMutex = Mutex()
    val builderMutex = Mutex()
    val storeMutex = Mutex()
    /**
     * Reading this before the first initSession throws UninitializedPropertyAccessException.
     */
    lateinit var adQualityDataBuilder: AdQualityDataBuilder
    var sessionStarted = false
    var tracking = false

    /**
     * The flag is checked and cleared under the lock, so only the first call to either send method
     * goes on for each session. Latency example: startTime 1000, accumulatedLatency 300 and a send
     * at 5000 give 5000 - 1000 - 300 = 3700.
     */
    suspend fun sendAdQualityReport() {
        builderMutex.withLock {
            if (!sessionStarted) {
                return
            }

            sessionStarted = false
        }

        val sendTime = System.currentTimeMillis()
        val report = builderMutex.withLock {
            adQualityDataBuilder.latency = sendTime - adQualityDataBuilder.startTime - adQualityDataBuilder.accumulatedLatency
            adQualityDataBuilder.lastSeen = sendTime
            adQualityDataBuilder.build()
        }

        // This builds and stores a second snapshot on its own; the session id is submitted only
        // when upload returns true.
        submitAdQualityData()
        if (!uploader.upload(report)) {
            return
        }
        submitPayload(report.sessionId)
    }

    /**
     * It works like sendAdQualityReport, except that it sets lastTouch instead of lastSeen and
     * calls markEnded before building.
     */
    suspend fun sendQualityReport() {
        builderMutex.withLock {
            if (!sessionStarted) {
                return
            }

            sessionStarted = false
        }

        val sendTime = System.currentTimeMillis()
        val report = builderMutex.withLock {
            adQualityDataBuilder.latency = sendTime - adQualityDataBuilder.startTime - adQualityDataBuilder.accumulatedLatency
            adQualityDataBuilder.lastTouch = sendTime
            adQualityDataBuilder.markEnded()
            adQualityDataBuilder.build()
        }

        submitAdQualityData()
        if (!uploader.upload(report)) {
            return
        }

        submitPayload(report.sessionId)
    }

    suspend fun submitPayload(payload: String) {
        storeMutex.withLock {
            val task = SuspendTask3(payload, null, 14)
            scope.execute(task)
        }
    }

    suspend fun submitAdQualityData() {
        val adQualityData = builderMutex.withLock {
            adQualityDataBuilder.build()
        }
        storeMutex.withLock {
            val task = SuspendTask3(adQualityData, null, 15)
            scope.execute(task)
        }
    }

    suspend fun uploadReports() {
        val stored = storeMutex.withLock {
            val data = scope.data
            data.firstOrNull()
        }

        // Returns early when nothing is stored or the stored count is zero.
        stored ?: return
        if (stored.count == 0) {
            return
        }

        stored.getEntries().entries.forEach { entry ->
            val builder = entry.value.toBuilder()
            val firstLatency = entry.value.latencies?.firstOrNull()
            val hasUnfinished = entry.value.requestCount > entry.value.responseCount && !entry.value.isComplete
            val residenceTime = firstLatency?.let { entry.value.lastUpdate - it }
            // Example: first latency 1000 and lastUpdate 7000 give 6000 > 5000, so the entry has
            // timed out. Without latencies, residenceTime is null and this is false.
            val hasTimeout = residenceTime?.let { it > 5000 } ?: false

            // Unfinished entries and entries older than 5000 ms get their counters reset
            if (hasUnfinished || hasTimeout) {
                builder.resetCounts()
            }

            val report = builder.build()
            // The upload result is ignored, so every entry is sent whether or not earlier uploads
            // fail.
            uploader.upload(report)
        }

        requestRemoteConfig()
    }

    suspend fun requestRemoteConfig() {
        storeMutex.withLock {
            val task = CoroutineOptions(2, null, 3)
            scope.execute(task)
        }
    }

    /**
     * While tracking is true, further calls do nothing until endSession clears it.
     */
    suspend fun beginTracking() {
        trackingMutex.withLock {
            if (tracking) {
                return
            }

            tracking = true
        }

        val requestTime = System.currentTimeMillis()
        builderMutex.withLock {
            adQualityDataBuilder.requestTime = requestTime
        }

        updateLatency(requestTime)
        submitAdQualityData()
    }

    suspend fun endSession() {
        trackingMutex.withLock {
            if (!tracking) {
                return
            }

            tracking = false
        }

        val endTime = System.currentTimeMillis()
        builderMutex.withLock {
            // Example: last timestamp 10000 and end 13000 give 3000 < 5000, so shortSessionCount
            // goes up by one. The timestamps are cleared in either case.
            if (adQualityDataBuilder.sessionTimestampCount > 0) {
                val lastTimestamp = adQualityDataBuilder.sessionTimestamps.last()
                val sessionDuration = endTime - lastTimestamp

                adQualityDataBuilder.clearSessionTimestamps()

                if (sessionDuration < 5000) {
                    adQualityDataBuilder.shortSessionCount = adQualityDataBuilder.shortSessionCount + 1
                }
            }

            // The time from the last latencies entry to now is added here, and later latency
            // calculations subtract it.
            if (adQualityDataBuilder.requestCount > 0) {
                val lastLatency = adQualityDataBuilder.latencies.last()
                val accumulatedLatency = endTime - lastLatency

                adQualityDataBuilder.accumulatedLatency = adQualityDataBuilder.accumulatedLatency + accumulatedLatency
            }

            adQualityDataBuilder.endTime = endTime
        }
    }

    suspend fun recordTimestamp() {
        val timestamp = System.currentTimeMillis()
        builderMutex.withLock {
            adQualityDataBuilder.addTimestamp(timestamp)
        }
    }

    suspend fun updateLatency(time: Long) {
        builderMutex.withLock {
            adQualityDataBuilder.latency = time - adQualityDataBuilder.startTime - adQualityDataBuilder.accumulatedLatency
        }
    }

    /**
     * While a session is active, calls are ignored, so the builder is replaced only after a send
     * has cleared sessionStarted.
     */
    suspend fun initSession(sessionId: String) {
        val startTime = System.currentTimeMillis()
        builderMutex.withLock {
            if (sessionStarted) {
                return
            }

            sessionStarted = true

            val builder = AdQualityData.create().toBuilder()
            adQualityDataBuilder = builder
            builder.sessionId = sessionId
            builder.startTime = startTime
        }
    }
}
