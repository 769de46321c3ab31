/*
 * Keeps at most one open session and reports it to an event sink. Pointer state type 4 on the Main
 * pass opens a session, and type 5 closes it, each in a launched coroutine. Pause and stop close
 * it without suspending, through tryEmit.
 */
package unnamed

import kotlinx.coroutines.launch

class SessionSyncController : ResumableSession(), PointerStateListener {
    /**
     * This must be assigned before any lifecycle or pointer callback runs.
     */
    lateinit var eventSink: InteractionSink

    @JvmField
    var session: LinearAnimation? = null

    override fun onPause() {
        flushPending()
    }

    override fun onStop() {
        flushPending()
    }

    // ends the open session without suspending
    fun flushPending() {
        val pendingSession = session ?: return
        val event = Event(pendingSession)
        eventSink.tryEmit(event)
        session = null
    }

    override fun onStateChanged(state: PointerState, payload: PointerPass, timestampMillis: Long) {
        // Events on passes other than Main, and types other than 4 and 5, are ignored.
        if (payload == PointerPass.Main) {
            val type = state.type
            if (type == 4) {
                sessionScope().launch { ensureMonetization() }
                return
            }
            if (type == 5) {
                sessionScope().launch { releaseMonetization() }
            }
        }
    }

    suspend fun ensureMonetization() {
        // A second open request while a session exists does nothing, which keeps the count at one.
        if (session != null) return

        val localSession = LinearAnimation()
        eventSink.emit(localSession)
        // session is set only after emit returns.
        session = localSession
    }

    suspend fun releaseMonetization() {
        val pendingSession = session
        if (pendingSession != null) {
            val event = Event(pendingSession)
            eventSink.emit(event)
            session = null
        }
    }
}
