@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package unnamed

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.SendChannel

// MediaStoreInsertCoroutine's pieces: the async resolver's steps on a MediaStore entry, and the progress channel of a concurrent map.

typealias MediaStoreResolver = TaggedHolder

typealias pr0 = Deferred<*>

/** Deferred.await with the continuation passed by hand. */
fun Deferred<*>.z(completion: Continuation<*>): Any? = (awaitStep as Function2<Any?, Any?, Any?>).invoke(this, completion)

/**
 * The cast holds because a suspend lambda takes its continuation as an added last argument. The
 * call may return COROUTINE_SUSPENDED, and the value then arrives through the continuation.
 */
private val awaitStep: suspend (Deferred<*>) -> Any? = { it.await() }

/** Starts a resolver step on the resolver's IO scope; the Deferred gives its value or error as a MediaResult. */
fun TaggedHolder.startAsync(task: suspend () -> Any?, completion: Continuation<*>): Any? = executeAsync(task)

/** Kind 0 inserts [values] into the collection [uri] and gives the new entry's Uri; kind 1 updates the entry [uri] with them. */
class ContentValuesTask(
    private val resolver: TaggedHolder,
    private val uri: Uri,
    private val values: ContentValues,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Any? {
    // insert gives the new Uri or null, while update gives the changed row count.
    override suspend fun invoke(): Any? =
        if (kind.toInt() == 0) resolver.contentResolver.insert(uri, values) else resolver.contentResolver.update(uri, values, null, null)
}

/** Deletes the entry whose write failed. */
class DeleteEntryTask(private val resolver: TaggedHolder, private val uri: Uri, completion: Continuation<*>?, kind: Byte) : suspend () -> Any? {
    override suspend fun invoke(): Any? = resolver.delete(uri)
}

/** Deletes the pending entry of a cancelled write (run in es2.t, so that the cancellation does not stop it). */
class EntryCleanupTask(private val resolver: TaggedHolder, private val uri: Uri, completion: Continuation<*>?, kind: Byte) : Function2<Any?, Any?, Any?> {
    private val body: suspend () -> Any? = { resolver.delete(uri) }

    /**
     * The scope is ignored, and body runs with completion as its continuation.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? = (body as Function1<Any?, Any?>).invoke(completion)
}

object es2 {
    /**
     * Work run in NonCancellable keeps going after the caller is cancelled.
     */
    @JvmField val t = NonCancellable
}

/** Writes the bitmap into the entry that was inserted for it; gives a WriteSuccess or WriteFailure. */
class WriteCallback(private val write: suspend (Uri) -> MediaResult) : gg1 {
    /**
     * first is the Uri and second is the continuation.
     */
    override fun l(first: Any?, second: Any?): Any? = (write as Function2<Any?, Any?, Any?>).invoke(first, second)
}

object MediaStoreQueries {
    /** The entry's file path (its _data column), or null. */
    @JvmStatic fun queryFilePath(resolver: TaggedHolder, uri: Uri, completion: Continuation<*>): Any? =
        (queryPath as Function3<Any?, Any?, Any?, Any?>).invoke(resolver, uri, completion)

    /**
     * A null cursor, no row, or a null column all give null. Column 0 is DATA, the only one
     * projected.
     */
    private val queryPath: suspend (TaggedHolder, Uri) -> String? = { resolver, uri ->
        val cursor = resolver.queryCursor(uri, listOf(MediaStore.MediaColumns.DATA)).await().getOrNull() as android.database.Cursor?
        cursor?.use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }
    }
}

object sj3 {
    @JvmStatic fun a(result: Any?): Throwable? = ResultChecks.exceptionOrNull(result)
}

/** Where a concurrent map sends each item's progress: the producer channel of the map's flow. */
class ProgressSender(channel: SendChannel<Any?>) {
    @JvmField val sink = ProgressSink(channel)
}

class ProgressSink(private val channel: SendChannel<Any?>) {
    /**
     * send suspends while the channel is full and throws once the channel is closed.
     */
    fun send(completion: Continuation<*>, value: Any?): Any? = (sendStep as Function3<Any?, Any?, Any?, Any?>).invoke(channel, value, completion)

    private companion object {
        val sendStep: suspend (SendChannel<Any?>, Any?) -> Unit = { channel, value -> channel.send(value) }
    }
}

typealias ImageProcessor = ProgressSender

/** Runs a decompiled suspend lambda with no argument from a coroutine. */
suspend fun gg1.invoke(): Any? = suspendCoroutineUninterceptedOrReturn { l(null, it) }

