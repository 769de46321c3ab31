package unnamed

import android.database.Cursor
import android.net.Uri
import android.os.FileObserver
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

// The names ImageSourceCoroutine's blocks use. Kinds 8 and 9 resolve and check uris through
// ContentStorageUtils; kind 1 is DataStore's data flow; kinds 0, 4 and 5 are Compose's input lock,
// its marquee and DataStore's file watcher.

typealias OverwriteErrorReason = SourceFailure
typealias ContentOps = TaggedHolder

object Utilities {
    /**
     * Arguments pass straight to ContentStorageUtils; ops carries the resolver.
     */
    suspend fun resolveFileUri(ops: ContentOps, uri: Uri, documentUri: Uri): Uri = ContentStorageUtils.getMediaUriForDocument(ops, uri, documentUri)
    suspend fun resolveMediaUri(ops: ContentOps, uri: Uri): Uri = ContentStorageUtils.resolveMediaStoreItemUri(ops, uri)
    suspend fun resolveDownloadUri(ops: ContentOps, uri: Uri): Uri = ContentStorageUtils.getMediaStoreUriForDownload(ops, uri)
    fun isMediaItemPath(segments: List<String>): Boolean = ContentStorageUtils.isMediaStorePath(segments)
    fun requireLayoutNode(@Suppress("UNUSED_PARAMETER") node: Any?) = LayoutNodeInfo()
}

object UriFiles {
    /**
     * No scheme check, unlike Helpers.toFile: any uri with a path becomes a File.
     */
    @JvmStatic fun toFile(uri: Uri): File = File(requireNotNull(uri.path) { "Uri path is null: $uri" })
}

object QueryResults {
    /**
     * A non-null value that isn't a Cursor throws ClassCastException.
     */
    @JvmStatic fun cursorOf(result: MediaResult): Cursor? = result.getOrNull() as Cursor?
}

/** Kind 1's flow steps: started by a block, taken while not final, past the start state, mapped to the data, finished by a block. */
fun TaskFlow(start: Any?, upstream: Flow<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int): Flow<Any?> =
    upstream.onStart { (start as ScopeTask).run(this) }

/**
 * Ends at the first false without emitting that value; a non-Boolean result makes the cast throw.
 */
fun PredicateFlow(upstream: Flow<Any?>, predicate: ScopeTask, @Suppress("UNUSED_PARAMETER") kind: Int): Flow<Any?> =
    upstream.takeWhile { predicate.run(it) as Boolean }

/**
 * Skips only the leading run; after the first false, every value passes.
 */
fun GuardedFlow(upstream: Flow<Any?>, skip: ScopeTask, @Suppress("UNUSED_PARAMETER") kind: Int): Flow<Any?> =
    upstream.dropWhile { skip.run(it) as Boolean }

fun MappedFlow(upstream: Flow<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int): Flow<Any?> = upstream.map {
    // A read error is rethrown downstream; any other state ends the flow with
    // IllegalStateException.
    when (it) {
        is StoreData -> it.value
        is StoreReadException -> throw it.readError
        else -> error("Unexpected state $it")
    }
}

/**
 * Runs on normal end, failure and cancellation; the cause is null only on normal end.
 */
fun ContentOps(upstream: Flow<Any?>, done: ScopeTask, @Suppress("UNUSED_PARAMETER") kind: Int): Flow<Any?> =
    upstream.onCompletion { done.run(it) }

/** Kind 1's steps: read the state; keep going while it is not final; the end does nothing more. */
class ReadTask(private val store: DataStoreCore, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = store.readStateLocked(false)
}

class CompareTask(@Suppress("UNUSED_PARAMETER") kind: Int, completion: kotlin.coroutines.Continuation<*>?, flags: Int) : ScopeTask() {
    /**
     * True until the state is a FinalVersion, so takeWhile with it stops at the final version.
     */
    override suspend fun run(scope: Any?): Any? = scope !is FinalVersion
}

class CompletionTask(@Suppress("UNUSED_PARAMETER") store: DataStoreCore, completion: kotlin.coroutines.Continuation<*>?) : ScopeTask() {
    override suspend fun run(scope: Any?): Any? = kotlin.Unit
}

/** Kind 0's target: it holds the input lock until [isBlocking] is false. */
interface InputBlockingTarget {
    suspend fun blockInput(priority: InputPriority)
    fun isBlocking(): Boolean
}

class TargetTask(private val target: InputBlockingTarget, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : ScopeTask() {
    /**
     * True once the target stops blocking; awaitFirst with this waits for that moment.
     */
    override suspend fun run(scope: Any?): Any? = !target.isBlocking()
}

object FlowAwaits {
    /**
     * Suspends until a value matches; if the flow ends first, throws NoSuchElementException.
     */
    suspend fun awaitFirst(flow: Flow<Any?>, predicate: ScopeTask): Any? = flow.first { predicate.run(it) as Boolean }
}

/** Kind 2's receiver: each queued item is handed to it on the main thread. */
interface MainThreadSink {
    fun deliver(item: Any?, payload: Any?)
}

class MainThreadTask(private val sink: MainThreadSink, private val item: Any?, private val payload: Any?, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = sink.deliver(item, payload)
}

/** Kind 6 waits for the work to be ready; kind 7 runs an action between a target's hooks. */
interface PendingWork {
    /** The scope the work runs for, set when its session starts it. */
    var owner: Any?

    suspend fun awaitReady()
}

class HookedTarget(@JvmField val beforeHook: Runnable?, @JvmField val afterHook: Runnable?)

fun interface TargetAction {
    suspend fun execute(target: HookedTarget)
}

/** Kind 5: one FileObserver per directory; each listener hears the events of its own file. */
class DirectoryWatcher(path: String) : FileObserver(File(path), MODIFY or CLOSE_WRITE or MOVED_TO or DELETE) {
    /**
     * Guarded by the companion's shared lock, never by the watcher itself.
     */
    @JvmField val listeners = ArrayList<FileEventCallback>()

    /**
     * FileObserver calls this on its own thread, not the main thread.
     */
    override fun onEvent(event: Int, path: String?) {
        // Copied under the lock and called outside it, so a callback may release itself without a
        // ConcurrentModificationException.
        synchronized(lock) { listeners.toList() }.forEach { it.onEvent(path) }
    }

    companion object {
        /**
         * This one lock guards the watchers map and every watcher's listener list.
         */
        @JvmField val lock = Any()
        @JvmField val watchers = HashMap<String, DirectoryWatcher>()
    }
}

class FileEventCallback(private val file: File, private val producer: ProducerScope<Unit>, @Suppress("UNUSED_PARAMETER") kind: Int) {
    fun onEvent(path: String?) {
        // Paths are names inside the watched directory, so only the exact file name matches;
        // trySend never suspends, and on a full or closed channel the event is dropped.
        if (path == file.name) producer.trySend(Unit)
    }
}

/** Takes a listener off its directory's watcher, and stops and drops the watcher once it has none. */
class WatcherRelease(private val path: String, private val callback: FileEventCallback, @Suppress("UNUSED_PARAMETER") kind: Int) {
    fun release() = synchronized(DirectoryWatcher.lock) {
        // Already released or never registered: nothing to do.
        val watcher = DirectoryWatcher.watchers[path] ?: return@synchronized
        watcher.listeners.remove(callback)
        // With no listeners left, stop and drop the watcher so a later registration for this path
        // finds no stopped one.
        if (watcher.listeners.isEmpty()) {
            watcher.stopWatching()
            DirectoryWatcher.watchers.remove(path)
        }
    }
}

class ReleaseAction(private val registration: WatcherRelease, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = registration.release()
}

/** Kind 9 resolves a uri to its MediaStore item (ImageSourceCoroutine kind 8); kind 7 queues each source with the request for the main thread. */
class SessionDataSource(
    private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Kind 9 ignores first; any other kind reads first as the source list and fourth as the
        // channel.
        if (kind.toInt() == 9) {
            val context = second as android.content.Context
            // The resolver and fourth travel together in the holder that kind 8 reads.
            return ImageSourceCoroutine(8, third, TaggedHolder(context.contentResolver, fourth), context).invoke(null)
        }
        val channel = fourth as kotlinx.coroutines.channels.SendChannel<Any?>
        // send suspends while the channel is full; every source is paired with the same request.
        for (source in first as List<Any?>) channel.send(source to third)
        // Closing after the last send tells the receiver that no more sources come.
        channel.close()
        return kotlin.Unit
    }
}
