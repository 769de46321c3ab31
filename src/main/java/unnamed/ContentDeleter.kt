package unnamed

import android.content.ContentValues
import android.content.Context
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
        val image = request.sources.first() as ImageSource
        // PNG and WebP keep their format; anything else is written as JPEG.
        val format = when (image.mimeType) {
            "image/png" -> OutputFormat.PNG
            "image/webp" -> OutputFormat.WEBP
            else -> OutputFormat.JPEG
        }
        val mode: Any = when (val algorithm = request.sink?.algorithm) {
            is QuickCompression -> ScaleParams(algorithm.percentage, 1.0)
            is FileSizeCompression -> DeferredCompression(Dispatchers.Default, algorithm.targetSize)
            is ManualCompression -> ScaleParams(algorithm.quality, algorithm.scale)
            is PresetCompression -> algorithm
            else -> return ErrorResult("No compression settings.")
        }
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, image.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + format.name.lowercase())
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + (request.album ?: ""))
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val uri = try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            return ErrorResult(e.message, e)
        } ?: return ErrorResult("Can't create the output image.")
        val source = PreferenceSource(CompressionTarget(store, uri, format), emptyList(), mode, false)
        val result = ContextRunner.runWith(Dispatchers.Default, ImageLoadContinuation(source, context, image, null)) as MediaResult
        if (result !is ImageListResult) {
            resolver.delete(uri, null, null)
            return result
        }
        if (Build.VERSION.SDK_INT >= 29) {
            val published = ContentValues()
            published.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, published, null, null)
        }
        return result
    }

    /** Deletes [uri] through the content resolver. */
    suspend fun delete(context: Context, uri: Uri, @Suppress("UNUSED_PARAMETER") reporter: Any?): DeleteOutcome =
        withContext(Dispatchers.IO) {
            try {
                if (context.contentResolver.delete(uri, null, null) > 0) DeleteSuccess else DeleteFailure("Failed to delete Uri")
            } catch (e: Exception) {
                DeleteFailure(e.message)
            }
        }
}

/** Encodes the decoded bitmap into the target entry at the parameters' quality (kind 1 of the worker's blocks). */
class BitmapWriteBlock(
    private val bitmap: Bitmap,
    private val target: CompressionTarget,
    private val params: CompressionParams,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Function2<Any?, Any?, Any?> {
    private val body: suspend () -> Any? = {
        val written = MaterialUiUtils.saveBitmap(BitmapSaveRequest(bitmap, target.format, params.quality, null), target.store, target.uri)
        if (written is ErrorResult) written else ImageListResult(target.uri)
    }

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
        service.startForeground(1, service.createProgressNotification(service.channelId, text, ProgressInfo(null, 0)))
        return UnitValue.INSTANCE
    }
}
