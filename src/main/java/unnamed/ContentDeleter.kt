package unnamed

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.meldenex.compress.image.R
import com.meldenex.compress.image.work.CompressImageWorkForegroundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The worker: compresses a request's image into a new picture, and deletes a picture for the results screen. */
object ContentDeleter {
    /** Compresses the request's first image with its settings into a new MediaStore entry in the request's album. */
    suspend fun delete(context: Context, store: TaggedHolder, request: ImageRepository): MediaResult {
        // Only the first source is compressed. An empty list throws NoSuchElementException, and a
        // source of another type throws ClassCastException.
        val image = request.sources.first() as ImageSource
        // PNG and WebP keep their format; anything else is written as JPEG.
        val format = when (image.mimeType) {
            "image/png" -> OutputFormat.PNG
            "image/webp" -> OutputFormat.WEBP
            else -> OutputFormat.JPEG
        }
        // Quick keeps the size (scale 1.0) and uses its percentage as the quality. File size is
        // resolved later on Dispatchers.Default against its target size. A missing or unknown
        // algorithm returns an error before anything is written.
        val mode: Any = when (val algorithm = request.sink?.algorithm) {
            is QuickCompression -> ScaleParams(algorithm.percentage, 1.0)
            is FileSizeCompression -> DeferredCompression(Dispatchers.Default, algorithm.targetSize)
            is ManualCompression -> ScaleParams(algorithm.quality, algorithm.scale)
            is PresetCompression -> algorithm
            else -> return ErrorResult("No compression settings.")
        }
        val source = PreferenceSource(CompressionTarget(store, format, image.name, request.album), emptyList(), mode, false)
        // Loading and writing run on Dispatchers.Default, and the cast requires the continuation's
        // result to be a MediaResult.
        return ContextRunner.runWith(Dispatchers.Default, ImageLoadContinuation(source, context, image, null)) as MediaResult
    }

    /** Deletes [uri] through the content resolver. */
    suspend fun delete(context: Context, uri: Uri, @Suppress("UNUSED_PARAMETER") reporter: Any?): DeleteOutcome =
        withContext(Dispatchers.IO) {
            try {
                // Zero rows deleted is reported as a failure.
                if (context.contentResolver.delete(uri, null, null) > 0) DeleteSuccess else DeleteFailure("Failed to delete Uri")
            } catch (e: Exception) {
                // Any exception also becomes a failure, and its message may be null.
                DeleteFailure(e.message)
            }
        }
}

/** Writes the decoded bitmap at the parameters' quality as a new picture of the target (kind 1 of the worker's blocks). */
class BitmapWriteBlock(
    private val bitmap: Bitmap,
    private val target: CompressionTarget,
    private val params: CompressionParams,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * Without a file name, the output is named image plus the lowercased format name, so WEBP
     * gives image.webp.
     */
    private val body: suspend () -> Any? = {
        val fileName = target.fileName ?: ("image." + target.format.name.lowercase())
        val request = ImageSaveRequest(bitmap, target.format, params.quality, null, Environment.DIRECTORY_PICTURES, target.album ?: "", fileName, null)
        val store = target.store
        if (Build.VERSION.SDK_INT >= 29) {
            // A pending entry in the album, published once the bitmap is written into it.
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // The MIME type comes from the enum name, so JPEG gives image/jpeg and PNG gives
            // image/png.
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + target.format.name.lowercase())
            // A null album gives an empty subdirectory, so the path is Pictures/ with nothing
            // after it.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + request.subdirectory)
            val write = WriteCallback { uri -> MaterialUiUtils.saveBitmap(request, store, uri) }
            // A null result means the entry could not be inserted, and nothing is written.
            MediaStoreInsertCoroutine(values, store, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, write, null, null).invoke()
                ?: ErrorResult("Can't create entry in media store.")
        } else {
            // Before API 29 there is no RELATIVE_PATH column, so the saver writes the whole
            // request itself.
            ImageSaver.INSTANCE.saveImage(store, request)
        }
    }

    /**
     * The suspend block is called as a Function1 with the completion as its only argument. The
     * scope is not passed on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (body as Function1<Any?, Any?>).invoke(completion)
}

/** The single-image run's callback: when the request starts, the notification shows the one image in progress. */
class ItemCallback(
    private val service: CompressImageWorkForegroundService,
    @Suppress("UNUSED_PARAMETER") request: ImageRepository,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Callback2 {
    override fun invoke(value: Any?): Any? {
        val text = service.getString(R.string.files_processed_count, 1, 1)
        // Notification id 1 and a count of 1 of 1 reflect that this run holds a single image, and
        // progress starts at 0.
        service.startForeground(1, service.createProgressNotification(service.channelId, text, ProgressInfo(null, 0)))
        return UnitValue.INSTANCE
    }
}
