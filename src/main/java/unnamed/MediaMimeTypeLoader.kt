/*
 * Resolves one uri's mime type and pixel size through a repository's async queries and reports
 * failures to the callback. loadMimeType turns a missing type into a recorded error result.
 * loadDimensions returns null whenever the query, its row or its reading fails.
 */
package unnamed

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import com.meldenex.storage.ReadStorageException

import java.util.concurrent.CancellationException

class MediaMimeTypeLoader(
    private val repository: TaggedHolder,
    private val uri: Uri,
    private val callback: AdController,
) {
    suspend fun loadMimeType(): MediaResult =
        when (val result = repository.queryAsync(uri = uri).await()) {
            is ErrorResult -> {
                // Errors from the query pass through unchanged and are not recorded here.
                result
            }
            is ImageListResult -> {
                (result.value as String?)?.let { mimeType ->
                    ImageListResult(mimeType)
                } ?: ReadStorageException("Failed to get media mimetype for uri: $uri.", null).let { exception ->
                    callback.recordException(exception)
                    // A successful query with a null value becomes an error result carrying the
                    // exception's message.
                    ErrorResult(exception.message, exception)
                }
            }
        }

    suspend fun loadDimensions(): DimensionsHolder? {
        return try {
            val cursor = repository.queryCursor(
                uri = uri,
                columns = listOf(
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT,
                ),
                selection = null,
                selectionArgs = null,
            ).await().getOrNull() as Cursor? ?: return null

            // Only the first row is read, an empty cursor yields null, and the cursor is closed in
            // every case.
            cursor.use { c ->
                c.takeIf { it.moveToFirst() }?.let {
                    val widthColumnIdx = it.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                    val heightColumnIdx = it.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                    DimensionsHolder(
                        width = it.getInt(widthColumnIdx),
                        height = it.getInt(heightColumnIdx),
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown; any other failure is recorded and reported as null
            // dimensions.
            throw e
        } catch (t: Throwable) {
            callback.recordException(t)
            null
        }
    }
}
