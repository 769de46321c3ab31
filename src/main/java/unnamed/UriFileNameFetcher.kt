/*
 * Looks up a Uri's display name by querying only the DISPLAY_NAME column through the resolver, and
 * wraps the first row's value in an ImageListResult. Any failure other than cancellation is
 * recorded through the crash reporter component and returned as an ErrorResult instead of thrown.
 */
package unnamed

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.meldenex.storage.UriOperationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class UriFileNameFetcher(
    private val resolver: TaggedHolder,
    private val uri: Uri
) : suspend (CoroutineScope) -> MediaResult {
    /**
     * Only resolver and uri are kept; completion and kind are not stored.
     */
    constructor(resolver: TaggedHolder, uri: Uri, completion: Any?, kind: Byte) : this(resolver, uri)

    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    // Starts the resolver's task for this Uri and waits for its result
    suspend fun awaitUriTask(): Any? =
        resolver.runAsync(UriTask(resolver, uri, null, 0)).query()

    suspend operator fun invoke(): MediaResult {
        return try {
            val projection = listOf(MediaStore.MediaColumns.DISPLAY_NAME)
            (ResultUnwrapper.unwrap(resolver.queryWithDefaults(uri, projection).query()) as Cursor?)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // A missing column throws here and ends as an ErrorResult.
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                    } else {
                        // A null or empty cursor leads to UriOperationException, which the catch
                        // below records and converts.
                        null
                    }
                }?.let { ImageListResult(it) }
                ?: throw UriOperationException("Failed to get file name from Uri $uri")
        } catch (ex: CancellationException) {
            // Rethrown so cancellation still stops the coroutine instead of becoming an
            // ErrorResult.
            throw ex
        } catch (ex: Throwable) {
            (ComponentRegistry.instance().get(CrashReporter::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")).record(ex)
            ErrorResult(ex.message ?: "Failed to get file name from Uri", ex)
        }
    }
}
