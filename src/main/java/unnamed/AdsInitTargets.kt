package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel

// The app-side pieces AdsInitCoroutine's bodies take: media writes (6, 8), settings events (3), pending work (9), channel workers (12).

typealias MediaStoreAccess = TaggedHolder
typealias SharedRef = Holder

/** One image write into the media store: it brings its own steps on the async resolver. */
fun interface MediaRequest {
    suspend fun write(store: TaggedHolder): MediaResult
}

/** Below API 29 the write runs on the calling dispatcher. */
object LegacyMediaWriter {
    /**
     * The request writes itself here, with no switch of dispatcher.
     */
    @JvmStatic suspend fun save(store: TaggedHolder, request: MediaRequest): MediaResult = request.write(store)
}

class MediaInsertTask(private val request: MediaRequest, private val store: TaggedHolder, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope is not used; the write runs in whatever context invokes the task.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = request.write(store)
}

/** A settings change: the preference values it sets. */
class RecordedEvent(@JvmField val value: Map<PreferenceKey, Any?>)

typealias DataStoreTransform = EditTransform

/** Puts an event's values into the preferences being edited. */
class PreferenceUpdate(private val value: Map<PreferenceKey, Any?>, completion: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The preferences must be a mutable map keyed by PreferenceKey, or the cast fails. The event's
     * values replace any values already under the same keys.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(preferences: Any?, completion: Any?): Any? {
        (preferences as MutableMap<PreferenceKey, Any?>).putAll(value)
        return Unit
    }
}

/** Work queued for later: how much is outstanding and how to run it. */
interface PendingWorkOwner {
    val pendingCount: Int
    fun runPending()
}

/**
 * This is the main dispatcher, so work run in this context lands on the UI thread and must not
 * block.
 */
@JvmField val SharedContext: CoroutineContext = Dispatchers.Main

class PendingWorkTask(private val owner: PendingWorkOwner, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * The task's result is whatever runPending returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = owner.runPending()
}

/** One of several workers draining a channel with an action; they share the count of values still to handle. */
class ChannelWorker(@JvmField val remaining: SharedRef, @JvmField val scope: CoroutineScope, @JvmField val action: suspend (Any?) -> Any?, @JvmField val channel: Channel<Any?>)

fun interface FollowUpTask {
    fun execute()
}
