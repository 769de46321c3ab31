package unnamed

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.io.InputStream
import java.io.OutputStream

/** The async ContentResolver: each call runs on IO and gives its value, or the error, as a MediaResult. */
class TaggedHolder(val contentResolver: ContentResolver, @Suppress("UNUSED_PARAMETER") reporter: Any?) {
    /**
     * SupervisorJob keeps one failed call from cancelling the scope or the other calls. IO suits
     * the blocking resolver calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns at once. The block's value, null included, is wrapped in ImageListResult.
     */
    fun executeAsync(block: suspend () -> Any?): Deferred<MediaResult> = scope.async {
        try {
            ImageListResult(block())
        } catch (e: CancellationException) {
            // Rethrown so that cancelling a call cancels it, rather than completing it with an
            // ErrorResult.
            throw e
        } catch (t: Throwable) {
            // Any other throwable, Error included, becomes a value, so the Deferred never
            // completes exceptionally from the block.
            ErrorResult(t.message, t)
        }
    }

    fun runAsync(block: suspend () -> Any?): Deferred<MediaResult> = executeAsync(block)

    fun runTask(block: suspend () -> Any?): Deferred<MediaResult> = executeAsync(block)

    fun execute(block: suspend () -> Any?): Deferred<MediaResult> = executeAsync(block)

    fun queryCursor(
        uri: Uri,
        columns: List<String>?,
        selection: String? = null,
        selectionArgs: List<String>? = null,
        sortOrder: String? = null,
    ): Deferred<MediaResult> = executeAsync {
        // A null list passes null, which means all columns or no selection arguments. A null
        // cursor is wrapped as it is.
        contentResolver.query(uri, columns?.toTypedArray(), selection, selectionArgs?.toTypedArray(), sortOrder)
    }

    fun query(uri: Uri, columns: List<String>?): Deferred<MediaResult> = queryCursor(uri, columns)

    fun query(uri: Uri, columns: List<String>?, selection: String?, selectionArgs: List<String>?) = queryCursor(uri, columns, selection, selectionArgs)

    fun queryWithDefaults(uri: Uri, columns: List<String>?): Deferred<MediaResult> = queryCursor(uri, columns)

    /** The MIME type of [uri]. */
    fun query(uri: Uri): Deferred<MediaResult> = queryCursor(uri, null)

    fun queryAsync(uri: Uri): Deferred<MediaResult> = executeAsync { contentResolver.getType(uri) }

    fun getMimeType(uri: Uri): Deferred<MediaResult> = queryAsync(uri)

    /**
     * Runs on the caller's thread, not on IO. It can return null or throw FileNotFoundException.
     */
    fun openInputStream(uri: Uri): InputStream? = contentResolver.openInputStream(uri)

    fun openOutputStream(uri: Uri, mode: String = "w"): OutputStream? = contentResolver.openOutputStream(uri, mode)

    fun notifyChanged(uri: Uri) = contentResolver.notifyChange(uri, null)

    /**
     * Deletes without a selection and returns the number of rows removed.
     */
    fun delete(uri: Uri): Int = contentResolver.delete(uri, null, null)
}

/**
 * Failures arrive as ErrorResult, so only cancellation throws here.
 */
suspend fun Deferred<MediaResult>.query(): MediaResult = await()

typealias ContentSource = TaggedHolder
typealias ContentStore = TaggedHolder
