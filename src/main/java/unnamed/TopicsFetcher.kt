/*
 * Wraps the callback-based TopicsManager.getTopics in a suspending fetch: buildRequest turns a
 * query into a request, the response is awaited, and toTopicsResult copies each topic's id and
 * versions; subclasses may override each step.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(
    @JvmField val topicsManager: TopicsManager,
) {
    open fun buildRequest(query: TopicsQuery): GetTopicsRequest =
        TopicsRequestFactory.toGetTopicsRequest(query)

    open fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
        val topics = response.topics.map { topic ->
            TopicInfo(
                topicId = topic.topicId,
                taxonomyVersion = topic.taxonomyVersion,
                modelVersion = topic.modelVersion,
            )
        }
        // This mapping produces no encrypted topics, so that list is always empty here.
        return TopicsResult(topics = topics, encryptedTopics = emptyList())
    }

    open suspend fun fetchTopics(query: TopicsQuery): TopicsResult {
        val request = buildRequest(query)
        // Runnable::run as executor runs the callback on whatever thread the manager calls it
        // from; the adapter receives the continuation to resume.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            topicsManager.getTopics(
                request,
                Runnable::run,
                TopicsCallbackAdapter(cont),
            )
        }
        return toTopicsResult(response)
    }
}
