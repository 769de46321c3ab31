package unnamed

import android.net.Uri
import kotlinx.coroutines.CompletableDeferred

/** A compression request's id in the service's work state. */
data class RequestId(val value: String)

/** A request waiting to be compressed. */
class PendingRequest(val id: RequestId, val payload: Any?, val name: String?)

/** A request being compressed, with its settings and number in the batch. */
class ActiveRequest(val id: RequestId, val payload: Any?, val settings: Any?, val index: Int)

/** A finished request: its output uri, or the reason it has none. */
class RequestInfo(val id: RequestId, val payload: Any?, val uri: Uri?, val reason: FailureReason?)

/** What goes through the work state's event channel (read by DownloadTracker). */
interface StateEvent

/**
 * Wraps a change, so the tracker's one channel carries changes apart from questions.
 */
class StateEventWrapper(val change: Any) : StateEvent

class HasActiveEvent(val result: CompletableDeferred<Any?>) : StateEvent

/**
 * TaskCoroutine cancels its job when this is answered true.
 */
class ContainsEvent(val id: RequestId, val result: CompletableDeferred<Any?>) : StateEvent

/**
 * complete returns false and changes nothing if the deferred was already completed.
 */
fun CompletableDeferred<Any?>.resolve(value: Any?) = complete(value)

/** The batch is over: the tracker forgets its requests. */
object WorkFinished : StateEvent {
    // The object itself, readable from Java as a field.
    @JvmField val instance = this
}

typealias ClearEvent = WorkFinished

class RequestsLoaded(val requests: List<PendingRequest>)

class RequestAdded(val request: ActiveRequest)

class RequestFailed(val id: RequestId, val payload: Any?, val reason: FailureReason)

class RequestCompleted(val info: RequestInfo)

class RequestCancelled(val id: RequestId, val payload: Any?)

object RequestsSnapshot

object RequestsQuery

object RequestsCleared

enum class StopReason { TIMEOUT }

/** The work state while a batch runs, then one of the three ends with every request's outcome. */
class DownloadState(
    val active: List<Any?>,
    val pending: List<Any?>,
    val finished: List<Any?>,
    val startTime: Long,
    val stopReason: StopReason?,
) : StateResult

/**
 * The three ends each carry the outcome of every request in the batch.
 */
class WorkCancelled(val results: List<Any?>)

class WorkCompleted(val results: List<Any?>)

class WorkFailed(val results: List<Any?>)

/** A batch's progress: idle before anything runs (the work state's first value), then each item done, then its output. */
sealed class CompressionState

object IdleState : CompressionState() {
    val INSTANCE get() = this
}

object EnqueuedState : CompressionState()

/**
 * Counts items done out of total, for example 3 of 10.
 */
class ProgressState(val processed: Int, val total: Int, val value: Any?) : CompressionState()

class FinishedState(val output: Any?) : CompressionState()

typealias ProgressUpdate = ProgressState
