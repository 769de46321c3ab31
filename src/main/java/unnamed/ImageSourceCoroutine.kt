/*
 * A single suspend function object dispatches on a byte tag to one of ten coroutine bodies, each
 * reading its inputs from the three stored argument slots and the invocation argument. The bodies
 * cover blocking input while a state update runs, read-then-observe store emission, draining a
 * work channel onto the main thread, a timed join before media processing, a repeating scroll
 * animation, a shared directory watcher registry, and URI resolution and existence checks. Bodies
 * share nothing but the captured slots. Each cast assumes the caller packed the slots for the
 * matching tag, so a mismatch fails with ClassCastException.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.meldenex.compress.image.work.CompressImageWorkForegroundService
import com.meldenex.storage.OverwriteUriException
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Suspend blocks sharing one class. [switchId] selects the block; the three
 * arguments hold the values the selected block captured.
 */
class ImageSourceCoroutine(
    private val switchId: Byte,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
) : suspend (Any?) -> Any? {
    /** The order StateController gives kind 2: the queue, then the receiver of its items. */
    constructor(queue: Any?, receiver: Any?, first: Any?, switchId: Byte) : this(switchId, first, queue, receiver)

    // As StateController builds kind 2: the channel and the session, with the continuation passed by hand.
    constructor(channel: Any?, session: Any?, completion: kotlin.coroutines.Continuation<*>?, switchId: Byte) : this(switchId, null, channel, session)

    /**
     * Any tag outside 0..8, negative bytes included, falls to the else branch and runs the
     * existence check.
     */
    override suspend operator fun invoke(argument: Any?): Any? {
        return when (switchId.toInt()) {
            0 -> blockInputWhileRunning()
            1 -> collectStoreData(argument)
            2 -> dispatchQueuedItems(argument)
            3 -> processWithTimeout()
            4 -> runRepeatingScroll(argument)
            5 -> watchParentDirectory(argument)
            6 -> awaitThenRun(argument)
            7 -> runWithHooks()
            8 -> resolveOverwriteUri()
            else -> uriExists()
        }
    }

    private suspend fun blockInputWhileRunning(): Any? {
        val state = secondArg as MutableStateFlow<Any?>
        val target = thirdArg as InputBlockingTarget
        // The finally block runs on normal exit, failure or cancellation. It suspends only while
        // the target still reports blocking, waiting for the first state value that TargetTask
        // accepts.
        try {
            state.updateState(null, true)
            target.blockInput(InputPriority.PreventUserInput)
        } finally {
            if (target.isBlocking()) {
                FlowAwaits.awaitFirst(state, TargetTask(target, null, 1))
            }
        }
        return Unit
    }

    private suspend fun collectStoreData(argument: Any?): Any? {
        val collector = argument as FlowCollector<Any?>
        val store = thirdArg as DataStoreCore
        // The initial state is read on the reader's context, and all four StoreState kinds are
        // handled: a value is emitted, a read error is rethrown, and a final state ends with no
        // emission at all.
        val startState = withContext(store.reader.readContext(), ReadTask(store, null, 1)) as StoreState
        when (startState) {
            is StoreData -> collector.emit(startState.value)
            is StoreUninitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is StoreReadException -> throw startState.readError
            is StoreFinal -> return Unit
        }
        // Only after the first value is emitted is the cache's state flow chained through
        // filtering, a guard seeded with startState, and mapping. emitAll keeps the collector
        // suspended until that chain completes.
        val started = TaskFlow(SuspendTask(store, null, 2), store.cache.stateFlow, 7)
        val filtered = PredicateFlow(started, CompareTask(2, null, 0), 7)
        val guarded = GuardedFlow(filtered, StateTask(startState, null, 1), 7)
        val mapped = MappedFlow(guarded, 6)
        collector.emitAll(ContentOps(mapped, CompletionTask(store, null), 6))
        return Unit
    }

    private suspend fun dispatchQueuedItems(argument: Any?): Any? {
        val scope = argument as CoroutineScope
        // The loop ends only when the scope goes inactive. Because withContext waits for each
        // main-thread delivery, items reach the sink one at a time in channel order.
        while (scope.isActive) {
            val channel = secondArg as WorkChannel
            val (item, payload) = channel.receive()
            withContext(Dispatchers.Main, MainThreadTask(thirdArg as MainThreadSink, item, payload, null))
        }
        return Unit
    }

    private suspend fun processWithTimeout(): Any? {
        // processMedia runs only if the previous batch's job (cancelled, or none) ends within 2
        // seconds; a timeout throws and skips it.
        withTimeout(2.seconds) { (thirdArg as Job?)?.join() }
        CompressImageWorkForegroundService.processMedia(
            firstArg as CompressImageWorkForegroundService,
            secondArg as List<*>
        )
        return Unit
    }

    private suspend fun runRepeatingScroll(argument: Any?): Any? {
        val node = thirdArg as RepeatingScrollNode
        val offset = node.offset
        // A null distance returns before the offset is snapped, so the animation state is left
        // untouched.
        val distance = argument as Float? ?: return Unit
        val iterations = node.iterations
        val initialDelay = node.initialDelayMillis
        val delay = node.delayMillis
        val velocity = node.velocity
        // time in milliseconds to cover the distance at the given velocity
        val durationMillis = ceil(distance / (abs(Utilities.requireLayoutNode(node).density.toPx(velocity)) / 1000.0f)).toInt()
        val timedSpec = TimedSpec(durationMillis, delay.toInt(), Easings.defaultEasing)
        // This works out to delay minus initialDelay. For example, a delay of 1200 and an
        // initialDelay of 200 give a start offset of 1000.
        val startOffset = ((-delay + initialDelay) * -1).toLong()
        // Int.MAX_VALUE iterations is treated as endless repetition instead of a counted repeat.
        val spec = if (iterations == Int.MAX_VALUE) {
            SpecBuilders.repeatForever(animation = timedSpec, initialStartOffset = startOffset)
        } else {
            RepeatedSpec(iterations, timedSpec, RepeatStyle.Restart, startOffset)
        }
        // The offset is snapped to zero before and after the animation, and in the finally block
        // even on cancellation, so each run starts and ends at zero.
        offset.snapTo(0.0f)
        try {
            node.offset.animateTo(distance, spec)
        } finally {
            offset.snapTo(0.0f)
        }
        return Unit
    }

    private suspend fun watchParentDirectory(argument: Any?): Any? {
        val producer = argument as ProducerScope<Unit>
        val file = thirdArg as File
        val callback = FileEventCallback(file, producer, 1)
        // parentFile!! throws for a file with no parent. The canonical path is used as the
        // registry key, so different spellings of one directory share a single watcher.
        val path = file.parentFile!!.canonicalFile.path
        // The lock covers both the map lookup and the listener list, so two concurrent
        // registrations cannot both see a size of 1 and start the watcher twice.
        synchronized(DirectoryWatcher.lock) {
            val watcher = DirectoryWatcher.watchers.getOrPut(path) { DirectoryWatcher(path) }
            watcher.listeners.add(callback)
            // the first listener starts watching the directory
            if (watcher.listeners.size == 1) {
                watcher.startWatching()
            }
        }
        val registration = WatcherRelease(path, callback, 1)
        // One Unit is sent right after registration so collectors get an initial signal before any
        // file event. awaitClose then holds the registration until the channel closes.
        producer.send(Unit)
        producer.awaitClose(ReleaseAction(registration, 6))
        return Unit
    }

    private suspend fun awaitThenRun(argument: Any?): Any? {
        val scope = argument as CoroutineScope
        (secondArg as PendingWork).awaitReady()
        val action = thirdArg as suspend (CoroutineScope) -> Any?
        action(scope)
        return Unit
    }

    private suspend fun runWithHooks(): Any? {
        val target = secondArg as HookedTarget
        // beforeHook runs inside the try, so afterHook still runs if beforeHook or the action
        // throws.
        try {
            target.beforeHook?.run()
            val action = thirdArg as TargetAction
            action.execute(target)
        } finally {
            target.afterHook?.run()
        }
        return Unit
    }

    private suspend fun resolveOverwriteUri(): Any? {
        val uri = firstArg as Uri
        val ops = secondArg as ContentOps
        // An authority that matches no branch, null included, falls through to the
        // unsupported-source exception at the end.
        when (uri.authority) {
            "media" -> {
                val segments = uri.pathSegments
                // A media URI with exactly three segments whose middle one is "file" (for example
                // external, file, 42) goes to file resolution. Every other media URI goes to
                // media-item resolution.
                return if (segments.size == 3 && segments[1] == "file") {
                    Utilities.resolveFileUri(ops, uri, uri)
                } else {
                    Utilities.resolveMediaUri(ops, uri)
                }
            }
            "com.android.providers.downloads.documents" -> {
                return Utilities.resolveDownloadUri(ops, uri)
            }
            "com.android.externalstorage.documents", "com.android.providers.media.documents" -> {
                val context = thirdArg as Context
                // Any failure while mapping keeps its cause under RESOLVE_FAILED. A mapping that
                // succeeds but yields null is reported separately as NOT_FOUND_IN_MEDIASTORE.
                val mediaUri = try {
                    MediaStore.getMediaUri(context, uri)
                } catch (throwable: Throwable) {
                    throw OverwriteUriException("Failed to map document uri to media uri: $uri", throwable, OverwriteErrorReason.RESOLVE_FAILED)
                }
                if (mediaUri == null) {
                    throw OverwriteUriException("Document uri has no MediaStore entry: $uri", null, OverwriteErrorReason.NOT_FOUND_IN_MEDIASTORE)
                }
                return if (Utilities.isMediaItemPath(mediaUri.pathSegments)) {
                    Utilities.resolveMediaUri(ops, mediaUri)
                } else {
                    // File resolution gets the mapped media URI together with the original
                    // document URI.
                    Utilities.resolveFileUri(ops, mediaUri, uri)
                }
            }
        }
        throw OverwriteUriException("Unsupported source provider: ${uri.authority}", null, OverwriteErrorReason.UNSUPPORTED_SOURCE)
    }

    private suspend fun uriExists(): Any? {
        val uri = secondArg as Uri
        // A failure while converting the URI to a local file yields null. Only a confirmed
        // existing file returns early; false or null goes on to the provider query.
        val exists = runCatching { UriFiles.toFile(uri).exists() }.getOrNull()
        if (exists == true) {
            return true
        }
        val ops = thirdArg as ContentOps
        val result = runCatching {
            val cursor: Cursor? = QueryResults.cursorOf(ops.query(uri).await())
            val count = cursor?.count ?: 0
            cursor?.close()
            count != 0
        }
        val error = result.exceptionOrNull()
        // runCatching also catches the exception type that coroutine cancellation uses on the JVM,
        // so it is rethrown here to keep the caller cancellable.
        if (error is CancellationException) {
            throw error
        }
        // Any other query failure yields false. Otherwise the result is whether the query returned
        // at least one row, and a null cursor counts as zero rows.
        return if (result.exceptionOrNull() != null) false else result.getOrNull()
    }
}
