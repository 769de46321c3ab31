package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The work service's state store: changes and questions go through one event channel, which
 * DownloadTracker reads in [scope] to keep [state].
 */
class WorkRequest(val scope: CoroutineScope) {
    /**
     * UNLIMITED, so trySend below never fails for a full buffer and never blocks the caller.
     */
    val events: Channel<Any?> = Channel(Channel.UNLIMITED)
    /**
     * Starts at IdleState.
     */
    val state: WorkState = MutableStateFlow(IdleState)
    val eventChannel: WorkRequest get() = this
    val sink: SendChannel<Any?> get() = events

    /** Ids the user cancelled, which the per-item step skips. */
    val cancelledIds = LinkedHashSet<RequestId>()

    fun dispatch(change: Any) {
        // Marked before the event is queued. Other uses of the set should hold the same lock on
        // it.
        if (change is RequestCancelled) synchronized(cancelledIds) { cancelledIds.add(change.id) }
        events.trySend(StateEventWrapper(change))
    }

    fun publish(change: Any) = dispatch(change)
}

typealias DownloadSource = WorkRequest
typealias RequestResult = RequestFailed

/** Watches a running request: once the service marks its id cancelled, the compression [job] is cancelled; it ends with the job. */
class TaskCoroutine(private val job: Job, private val request: WorkRequest, private val repository: ImageRepository) {
    suspend operator fun invoke() = coroutineScope {
        // Each new state value asks the tracker whether this request's id is cancelled.
        val watcher = launch {
            request.state.collect {
                val answer = CompletableDeferred<Any?>()
                request.sink.send(ContainsEvent(repository.id, answer))
                if (answer.await() == true) job.cancel()
            }
        }
        // Collecting a state flow never completes, so the watcher is cancelled once the job ends.
        // Otherwise coroutineScope would wait on it for ever.
        job.join()
        watcher.cancel()
    }
}
