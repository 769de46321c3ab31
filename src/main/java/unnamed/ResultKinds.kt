package unnamed

import android.view.inputmethod.InputMethodManager

// What ResultDispatcher's other kinds read: a text field's handwriting host (0), a state's float (5),
// a session store (7) and a list of results with its events (3, 4).

interface HandwritingHost {
    fun inputMethodManager(): InputMethodManager
    val view: Any?
}

class FloatStateHolder(@JvmField val state: Emitter)

typealias UpdateScope = UpdateSource

/** Holds the current session; a pending reset clears what was loaded before the next session's content comes in. */
open class SessionDataStoreHolder {
    @JvmField var session: Session? = null
    @JvmField var resetPending = false
    @JvmField var content: Any? = null

    fun reset() {
        // Clears only content. session and resetPending keep their values.
        content = null
    }

    fun load(content: Any?, @Suppress("UNUSED_PARAMETER") scope: UpdateScope) {
        this.content = content
    }

    /** The store's session-id update (SuspendingCallback resumes it): the id becomes the stored content. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun process(name: String?, state: SuspendStateHolder?): Any? {
        // The id replaces content; a null id clears it.
        content = name
        return Unit
    }
}

/** What a session-id update carries beside the id; nothing reads it. */
class SuspendStateHolder

/** The output of a finished batch as the list of its results. */
object ResultDecoder {
    /**
     * Output that isn't a List gives null rather than throwing.
     */
    @JvmStatic fun decode(output: Any?): Any? = output as? List<*>
}

object FinishedEvent

interface StateResult

class ListState(@JvmField val items: List<Any?>) : StateResult
class AppendedListState(@JvmField val items: List<Any?>) : StateResult
class PrependedListState(@JvmField val items: List<Any?>) : StateResult

class DownloadResult(@JvmField val id: Any?, @JvmField val name: Any?, @JvmField val path: Any?, @JvmField val size: Any?, @JvmField val status: Any?)
class ListResult(@JvmField val items: List<Any?>)
class AppendedListResult(@JvmField val items: List<Any?>)
class PrependedListResult(@JvmField val items: List<Any?>)

/** An event stream as the result kinds post to it: the latest event, delivered on the main thread. */
class EventPoster : ObservableValue<Any?>() {
    fun post(event: Any?) = postValue(event)
}

/** The items a result list has taken since its last reset. */
class ResultTracker {
    @JvmField val items = ArrayList<Any?>()

    /**
     * Clears in place, so anyone holding items sees it empty.
     */
    fun reset() = items.clear()
}

// Kind 3's names for the work state's five fields, in DownloadTracker.buildState's order.
val DownloadState.id: Any? get() = active
val DownloadState.name: Any? get() = pending
val DownloadState.path: Any? get() = finished
val DownloadState.size: Any? get() = startTime
val DownloadState.status: Any? get() = stopReason
