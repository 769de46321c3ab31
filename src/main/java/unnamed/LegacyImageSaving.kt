package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File

// ImageSaver's and MediaImageImporter's pieces: saving a picture as a file in a public directory (below API 29) and importing it into MediaStore.

/** A bitmap to save as [fileName] in [subdirectory] of the public directory [directoryType], dated [dateMetadata] when given. */
class ImageSaveRequest(
    bitmap: Bitmap,
    format: OutputFormat,
    quality: Int,
    metadata: ExifMetadata?,
    @JvmField val directoryType: String,
    @JvmField val subdirectory: String,
    @JvmField val fileName: String,
    @JvmField val dateMetadata: DateMetadata?,
) : BitmapSaveRequest(bitmap, format, quality, metadata)

/** When a picture was taken, in milliseconds. */
class DateMetadata(@JvmField val timestamp: Long?) {
    /**
     * It is null when no time is known.
     */
    val dateTaken: Long? get() = timestamp
}

/** The MediaStore entry to make for a saved file: its values, and its date. */
class MediaInsertRequest(@JvmField val metadata: DateMetadata?, @JvmField val contentValues: ContentValues)

/**
 * This is Dispatchers.IO under the name callers use.
 */
object yu0 {
    @JvmField val a = kotlinx.coroutines.Dispatchers.IO
}

/** Imports the file that [request] was saved to as a MediaStore image of its name and format. */
suspend fun mediaImageImporter(request: ImageSaveRequest, store: TaggedHolder, file: File): Uri? {
    val values = ContentValues()
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
    // The MIME type is built from the format's name in lower case, so a format named PNG gives
    // image/png.
    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + request.format.name.lowercase())
    // The date metadata goes along so the importer can date the entry.
    return MediaImageImporter().importImage(MediaInsertRequest(request.dateMetadata, values), store, file)
}

/** The MediaStore image that already stands for [file] (one the media scanner made), or null. */
fun TaggedHolder.scanFile(file: File): Uri? {
    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // The match is on the exact absolute path, and only the first matching row is used. When
    // nothing matches, the result is null.
    return contentResolver.query(collection, arrayOf(MediaStore.MediaColumns._ID), MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath), null)
        ?.use { if (it.moveToFirst()) ContentUris.withAppendedId(collection, it.getLong(0)) else null }
}

typealias StateScope = MutableValue

/** A media item's loaded info and MIME type. */
data class MediaState(val info: MediaInfo?, val mimeType: String?, val isLoading: Boolean)

data class ResultHolderPair(val name: String?, val size: Long?)

fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
