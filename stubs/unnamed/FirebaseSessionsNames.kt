// Stand-in for Firebase Sessions' session-start logging under its obfuscated names: the publisher is disabled, so nothing is logged or sent.
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package unnamed

import kotlin.coroutines.Continuation

/** The session-event publisher: its app, installations, settings and transport. */
class kt3(@JvmField val a: z71, @JvmField val b: Any?, @JvmField val c: xt3, @JvmField val d: Transport) {
    /** Whether session events are to be logged: never here. */
    fun a(completion: Continuation<*>): Any? = false

    fun interface Transport {
        fun a(event: ht3)
    }
}

/** A session's ids, index and start time. */
class gt3(@JvmField val a: String, @JvmField val b: String, @JvmField val c: Int, @JvmField val d: Long)

class it3 {
    companion object {
        @JvmField val a = it3()

        /** The application info a session event carries. */
        @JvmStatic fun a(app: z71): Any? = app.a.packageName
    }
}

/** The Firebase installation id and its auth token. */
class gu1(@JvmField val a: String, @JvmField val b: String) {
    companion object c {
        fun n(installations: Any?, completion: Continuation<*>): Any? = gu1("", "")
    }
}

class xt3 {
    /** The sampling rate. */
    fun a(): Double = 1.0
}

/** The registered session subscribers by name: none. */
class s81 {
    companion object {
        @JvmField val a = s81()
    }

    fun b(completion: Continuation<*>): Any? = emptyMap<tt3, sk0>()
}

enum class tt3 { PERFORMANCE, CRASHLYTICS }

class sk0(@JvmField val a: Subscriber) {
    fun interface Subscriber {
        fun a(): Boolean
    }
}

enum class go0 { COLLECTION_SDK_NOT_INSTALLED, COLLECTION_ENABLED, COLLECTION_DISABLED }

class ho0(@JvmField val performance: go0, @JvmField val crashlytics: go0, @JvmField val samplingRate: Double)

class mt3(
    @JvmField val sessionId: String,
    @JvmField val firstSessionId: String,
    @JvmField val sessionIndex: Int,
    @JvmField val timestamp: Long,
    @JvmField val dataCollection: ho0,
    @JvmField val installationId: String,
    @JvmField val authToken: String,
)

class ht3(@JvmField val session: mt3, @JvmField val application: Any?)
