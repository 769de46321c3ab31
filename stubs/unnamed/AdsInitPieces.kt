// Stands in for the library pieces AdsInitCoroutine's bodies name: Mobile Ads' init-complete callback, Compose's velocity, state collection, cursor blink and drag tracking, and Firebase Sessions (no subscribers here, so it never listens).
package unnamed

import android.util.Log
import androidx.datastore.core.DataStore
import com.google.firebase.FirebaseApp
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

fun interface AdsReadyCallback {
    fun onInitializationComplete()
}

class InitCallbackTask(private val callback: AdsReadyCallback?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback?.onInitializationComplete()
    }
}

typealias VelocityValue = PackedVelocity
typealias Velocities = VelocityMath

/** A frame callback with nothing to do. */
class SimpleCallback(kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}

interface StateOwner {
    fun stateFlow(): Any?
}

/** snapshotFlow { value }.collect(collector) */
suspend fun ObservableState.collect(collector: FlowCollector<Any?>) = snapshotFlow({ value }).collect(collector)

/** The app's background-state listener (kind 20); its companion fails a collect that should never end. */
class CallbackLambda(kind: Int) {
    companion object {
        @JvmStatic fun failUnreachable(): Nothing = throw IllegalStateException("This collect never ends")
    }
}

class BlinkAlpha(@JvmField @Volatile var value: Float) {
    fun update(value: Float) {
        this.value = value
    }
}

/** A text cursor's blink: its alpha, and whether it blinks. */
class BlinkState(@JvmField val blinking: Boolean) {
    @JvmField val alpha = BlinkAlpha(1.0f)
}

class InputEvent

fun DensityInfo.toPx(dp: Float): Float = dp * density

/** A drag tracker fed by its event channel. */
abstract class GestureTracker(@JvmField val density: DensityInfo) {
    @JvmField val events = Channel<Any?>(Channel.UNLIMITED)
    @JvmField var pointerState: Any? = null
    @JvmField var currentSession: Any? = null

    abstract fun processEvent(state: Any?, event: InputEvent, touchSlop: Float, minDistance: Float)
}

// Firebase Sessions.
fun interface SettingsSource {
    fun sessionsEnabled(): Boolean?
}

class SessionsSettings(@JvmField val localOverride: SettingsSource, @JvmField val remoteSettings: SettingsSource) {
    /**
     * Does nothing here. Firebase's settings refresh their local and remote sources.
     */
    suspend fun updateSettings() = Unit
}

class SessionsComponent(@JvmField val app: FirebaseApp, @JvmField val settings: SessionsSettings)

class SubscriberEntry(@JvmField val subscriber: Subscriber) {
    fun interface Subscriber {
        fun isDataCollectionEnabled(): Boolean
    }
}

object SubscriberRegistry {
    private val subscribers = HashMap<String, SubscriberEntry>()

    @JvmStatic fun getRegisteredSubscribers(): Map<String, SubscriberEntry> = subscribers
}

data class SessionDetails(@JvmField val sessionId: String, @JvmField val firstSessionId: String, @JvmField val sessionIndex: Int) {
    val id get() = sessionId
    val content get() = sessionId
}

class SessionGenerator {
    fun next(previous: SessionDetails?): SessionDetails {
        val id = UUID.randomUUID().toString().replace("-", "")
        return SessionDetails(id, previous?.firstSessionId ?: id, (previous?.sessionIndex ?: -1) + 1)
    }

    fun generateNewSession(previous: SessionDetails?) = next(previous)

    fun a(previous: SessionDetails?) = next(previous)
}

/** SessionData (also Session): the session's details, when the app went to the background, and process data. */
data class Session(@JvmField val payload: SessionDetails, @JvmField val backgroundTime: Long?, @JvmField val processDataMap: Map<String, Any?>? = null) {
    val details get() = payload

    companion object {
        @JvmStatic fun serializer(): mz1 = SessionJson
    }
}

typealias SessionData = Session

/** Session's JSON form: its fields as a map of strings. */
object SessionJson : mz1 {
    private val surrogate = MapSerializer(String.serializer(), String.serializer())

    override fun e(): ps3 = ka3(surrogate.descriptor)

    override fun b(encoder: l44, value: Any?) {
        val session = value as Session
        val details = session.payload
        // processDataMap is not written, so it comes back null after a round trip. Firebase's
        // generated serializer keeps it.
        encoder.encode(surrogate, listOfNotNull(
            "sessionId" to details.sessionId, "firstSessionId" to details.firstSessionId, "sessionIndex" to details.sessionIndex.toString(),
            session.backgroundTime?.let { "backgroundTime" to it.toString() },
        ).toMap())
    }

    override fun d(decoder: sp0): Any? {
        val map = decoder.decode(surrogate)
        return Session(SessionDetails(map.getValue("sessionId"), map.getValue("firstSessionId"), map.getValue("sessionIndex").toInt()), map["backgroundTime"]?.toLong())
    }
}

class SessionNotifier(@JvmField val backgroundContext: CoroutineContext)

enum class UpdateSource { GENERAL, FALLBACK }

/** The sessions kept in a DataStore; a new one starts after 30 minutes in the background. */
class SessionRepository(@JvmField val dataStore: DataStore<SessionData>, @JvmField val notifier: SessionNotifier) {
    @JvmField val generator = SessionGenerator()
    val sessionGenerator get() = generator
    @JvmField var current: SessionData? = null

    fun shouldRefresh(data: SessionData): Boolean = data.backgroundTime?.let { System.currentTimeMillis() - it > 30 * 60_000L } ?: false

    fun updateSession(id: String, source: UpdateSource) = Log.d("FirebaseSessions", "Session $id updated ($source)")
}

/** The stored session on coming to the foreground: a new one if the old one is stale. */
class SessionUpdateTask(private val repository: SessionRepository, completion: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(stored: Any?, completion: Any?): Any? {
        val data = stored as SessionData
        return if (repository.shouldRefresh(data)) data.copy(repository.generator.next(data.details), null) else data.copy(backgroundTime = null)
    }
}

class NotifySessionTask(private val notifier: SessionNotifier, private val session: SessionDetails, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("FirebaseSessions", "New session ${session.id}, not sent")
    }
}
