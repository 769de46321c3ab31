package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.SendChannel

// An image's metadata as the content resolver gives it, and the names CombinedSuspendLambda gives the types around it.
typealias ContentResolverSource = TaggedHolder
/**
 * Aliases only: each name and its target are one type and mix freely.
 */
typealias ImageLogger = ErrorReporter
typealias ByteSize = FileSize
typealias ImageDimensions = Dimensions
typealias ProcessingConfig = CompressionSettings

object FlowSymbols {
    /**
     * Matched by identity, so it never equals an emitted value.
     */
    @JvmField val emptyMarker = Any()
}

class ImageMetadata(
    @JvmField val mimeType: String?, @JvmField val displayName: String?, @JvmField val byteCount: Long?,
    @JvmField val dimensions: ImageDimensions?, @JvmField val attributes: Any? = null, @JvmField val extras: Any? = null,
)

object ImageFormats {
    /**
     * Only exact lower-case types match; any other "image/" type keeps its text, and non-image
     * types give null.
     */
    @JvmStatic fun fromMimeType(mimeType: String): ImageFormat? = when (mimeType) {
        "image/gif" -> GifFormat
        "image/jpeg" -> JpgFormat
        "image/png" -> PngFormat
        "image/webp" -> WebpFormat
        else -> if (mimeType.startsWith("image/")) OtherImageFormat(mimeType) else null
    }
}

object MediaQueries {
    /** Name, size and type from the resolver, pixel size from the image's bounds. */
    @JvmStatic fun loadMetadata(context: Context, source: ContentResolverSource, uri: Uri?, logger: ImageLogger?, completion: Continuation<*>): Any? {
        val resolver = source.contentResolver
        var name: String? = null
        var size: Long? = null
        // A null cursor or no rows leaves name and size null; columns are read by their position
        // in the projection.
        resolver.query(uri!!, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) {
                name = if (it.isNull(0)) null else it.getString(0)
                size = if (it.isNull(1)) null else it.getLong(1)
            }
        }
        // Bounds only: no pixels are allocated, and the size and mime type land in options.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        // outWidth is not positive when the stream couldn't be opened or decoded, so dimensions
        // stay null.
        val dimensions = if (options.outWidth > 0) ImageDimensions(options.outWidth, options.outHeight) else null
        // The provider's type wins; the decoder's guess is used only when the provider gives none.
        return ImageMetadata(resolver.getType(uri) ?: options.outMimeType, name, size, dimensions)
    }
}

/** A loaded image from its metadata; a missing size or dimension reads as 0. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun ImageItem(uri: Uri?, name: String, size: ByteSize?, attributes: Any?, format: ImageFormat, dimensions: ImageDimensions?, extras: Any?): ImageItem =
    LoadedImage(uri!!, name, size?.bytes ?: 0L, dimensions?.width ?: 0, dimensions?.height ?: 0, format.mimeType)

/** Processes one image of a batch with the batch's settings, reporting to the channel. */
interface ImageBatchProcessor {
    fun processImage(image: ImageItem?, config: ProcessingConfig?, channel: SendChannel<Any?>?, completion: Continuation<Any?>): Any?
}

// Suspend calls in the form the decompiled bodies make them, with the continuation last.
@Suppress("UNCHECKED_CAST")
fun ReceiveChannel<Any?>.receive(completion: Continuation<*>): Any? =
    (suspend { receive() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

@Suppress("UNCHECKED_CAST")
fun Flow<Any?>.collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, completion: Continuation<*>): Any? =
    (suspend { collect(collector) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

val Continuation<*>.callerContext: kotlin.coroutines.CoroutineContext get() = context
