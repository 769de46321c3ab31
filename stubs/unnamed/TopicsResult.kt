// Stand-in for androidx.privacysandbox.ads.adservices.topics: the request (TopicsQuery), response (TopicsResult), topics (TopicInfo, TopicRecord, TopicEntry) and the platform request and callback adapters.
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class TopicsQuery(val adsSdkName: String = "", val shouldRecordObservation: Boolean = false)

class TopicInfo(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)

typealias TopicRecord = TopicInfo

class TopicEntry(val encryptedTopic: ByteArray, val keyIdentifier: String, val encapsulatedKey: ByteArray)

class TopicsResult(val topics: List<TopicInfo>, val encryptedTopics: List<TopicEntry>)

object TopicsRequestFactory {
    @JvmStatic
    fun toGetTopicsRequest(query: TopicsQuery): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(query.adsSdkName).setShouldRecordObservation(query.shouldRecordObservation).build()
}

class TopicsCallbackAdapter(private val continuation: CancellableContinuation<GetTopicsResponse>) :
    OutcomeReceiver<GetTopicsResponse, Exception> {
    override fun onResult(result: GetTopicsResponse) = continuation.resume(result)

    override fun onError(error: Exception) = continuation.resumeWithException(error)
}
