/*
 * Imports images into the device media store and reads media metadata through injected loaders and
 * a holder's async helpers. importImage fills the request's content values and inserts them. If no
 * uri comes back it scans the file instead, and it then rewrites the added date. queryNameAndSize
 * reads the display name and size from one row. collectChanges registers a change observer and
 * emits the current value, then emits each differing value on every signal until the coroutine
 * ends, disposing the observer on exit.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.util.concurrent.CancellationException

class MediaImageImporter {
    suspend fun loadMediaState(
        scope: StateScope,
        loadInfo: suspend (Uri) -> MediaResult,
        item: MediaItem,
        loadMimeType: suspend (Uri) -> String?,
    ) {
        // The two loaders run one after the other, and the state's last flag is always false here.
        val uri = item.uri
        val info = loadInfo(uri)
        val mimeType = loadMimeType(uri)
        scope.value = MediaState(info.getOrNull() as MediaInfo?, mimeType, false)
    }

    suspend fun importImage(
        request: MediaInsertRequest,
        target: TaggedHolder,
        file: File,
    ): Uri? {
        val targetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Zero or negative times count as missing, so the current time is used instead.
        val dateTaken = request.metadata?.dateTaken?.takeIf { it > 0L }

        // Writes into the request's own ContentValues, so the caller's object carries these keys
        // afterwards.
        val newImage = request.contentValues
        // date_added is stored in seconds while datetaken stays in milliseconds: a dateTaken of
        // 1,700,000,000,123 gives a date_added of 1,700,000,000.
        newImage.put("date_added", (dateTaken ?: System.currentTimeMillis()) / 1000L)
        newImage.put("datetaken", dateTaken ?: System.currentTimeMillis())
        newImage.put("_data", file.absolutePath)

        // Falls back to registering the file directly when the insert yields no uri.
        val insertedUri = target.executeAsync {
            target.contentResolver.insert(targetUri, newImage)
        }.await().getOrNull() as Uri?
            ?: withContext(Dispatchers.IO) { target.scanFile(file) }

        // Without a uri or a positive dateTaken, the date_added rewrite below is skipped.
        if (insertedUri == null || dateTaken == null) {
            return insertedUri
        }

        val dateValues = ContentValues()
        dateValues.put("date_added", dateTaken / 1000L)
        // The update's result is awaited but not checked, and the uri is returned either way.
        target.executeAsync {
            target.contentResolver.update(insertedUri, dateValues, null, null)
        }.await()

        return insertedUri
    }

    suspend fun queryNameAndSize(
        source: TaggedHolder,
        uri: Uri,
        callback: AdController,
    ): ResultHolderPair {
        var name: String? = null
        var size: Long? = null

        // A missing cursor, an empty cursor or a null column leaves the matching value null.
        try {
            val cursor = source.queryCursor(
                uri = uri,
                columns = listOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
            ).await().getOrNull() as Cursor? ?: return ResultHolderPair(name = name, size = size)

            cursor.use {
                it.takeIf { c -> c.moveToFirst() }?.let { c ->
                    val nameColumnIdx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeColumnIdx = c.getColumnIndex(OpenableColumns.SIZE)

                    name = c.takeUnless { row -> row.isNull(nameColumnIdx) }?.getString(nameColumnIdx)
                    size = c.takeUnless { row -> row.isNull(sizeColumnIdx) }?.getLong(sizeColumnIdx)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; any other failure is recorded
            // and whatever was read so far is returned.
            throw e
        } catch (t: Throwable) {
            callback.recordException(t)
        }

        return ResultHolderPair(name = name, size = size)
    }

    suspend fun collectChanges(
        collector: ValueCollector,
        source: ValueSource,
    ): Nothing {
        val holder = ObservationHolder(15, false)
        holder.observer = DefaultChangeObserver()
        val channel = createSignalChannel(1, 6, null)
        try {
            var lastValue = holder.readValue(channel, source)
            // The first value is emitted without any comparison.
            collector.emit(lastValue)
            // Re-reads the value on every change signal and emits it only when it differs.
            while (true) {
                channel.receive()
                val newValue = holder.readValue(channel, source)
                if (newValue != lastValue) {
                    collector.emit(newValue)
                    lastValue = newValue
                }
            }
        } finally {
            (holder.observer as ChangeObserver?)?.unregister(channel)
            // After the channel is unregistered, the observer is disposed and cleared; a null
            // observer at this point raises an illegal-state error instead.
            val observer = holder.observer as ChangeObserver?
            if (observer == null) {
                throwIllegalState("Called dispose on a manager that has been disposed of")
            }
            observer.dispose()
            holder.observer = null
        }
    }
}
