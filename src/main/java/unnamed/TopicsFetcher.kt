/*
 * Turns the callback-based TopicsManager.getTopics into a suspend call. fetchTopics builds a
 * request, suspends until the callback receiver resumes the coroutine, and then maps each returned
 * topic to a TopicInfo. buildRequest and parseResponse are open, so a subclass can change how
 * requests are built or results read without touching the suspension logic.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

public abstract class TopicsFetcher(

    public val topicsManager: TopicsManager
) {

    public open suspend fun fetchTopics(adsSdkName: TopicsRequest): TopicsResult {
        return fetchTopicsInternal(adsSdkName)
    }

    public open fun buildRequest(adsSdkName: TopicsRequest): GetTopicsRequest {
        val builder = TopicsRequestFactory.create(adsSdkName)
        return builder
    }

    public open fun parseResponse(response: GetTopicsResponse): TopicsResult {
        val items = buildList {
            for (topic in response.topics) {
                val modelVersion = topic.modelVersion
                val taxonomyVersion = topic.taxonomyVersion
                val topicId = topic.topicId
                val item = TopicInfo(
                    topicId,
                    modelVersion,
                    taxonomyVersion
                )
                add(item)
            }
        }

        // The second list in the result is always empty here; the result carries only the topics
        // mapped above.
        return TopicsResult(
            items,
            emptyList()
        )
    }

    private suspend fun fetchTopicsInternal(adsSdkName: TopicsRequest): TopicsResult {
        val request = buildRequest(adsSdkName)
        // The continuation is resumed by the receiver passed to getTopics. DirectExecutor(1) is
        // the executor that getTopics calls that receiver on, and cancelling the coroutine stops
        // the wait.
        val resultOrException = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            val executor = DirectExecutor(1.toByte())
            val receiver = ContinuationOutcomeReceiver(continuation)
            topicsManager.getTopics(request, executor, receiver)
        }
        val response = resultOrException
        val parsed = parseResponse(response)
        return parsed
    }
}
