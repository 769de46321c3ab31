package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.Closeable
import java.io.IOException
import java.io.OutputStream
import java.util.Date
import java.util.concurrent.CancellationException

// MediaMappingContinuation's pieces: measuring an encode (its case 1, the file-size search's trial step) and mapping a Uri's media info to a media item (cases 3-5).

/** Counts the bytes written and drops them; once [check] finds the coroutine cancelled, a write fails and [cancelled] is set. */
class CancellableOutputStream(private val check: Function0<*>) : OutputStream() {
    /**
     * It is set before the IOException is thrown, so callers can tell a cancellation from a real
     * write error.
     */
    @JvmField var cancelled = false
    /**
     * It is a Long so that counts past 2 GiB do not overflow.
     */
    @JvmField var bytesWritten = 0L

    private fun ensureActive() {
        try {
            // check must throw CancellationException to cancel. Any other exception passes through
            // unwrapped.
            check.invoke()
        } catch (e: CancellationException) {
            cancelled = true
            // The IOException stops the encoder's write, and the cancellation is kept as its
            // cause.
            throw IOException("Compression cancelled.", e)
        }
    }

    override fun write(b: Int) {
        ensureActive()
        bytesWritten++
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        ensureActive()
        // Only len is counted, and the bytes themselves are never read or kept.
        bytesWritten += len
    }
}

object CloseableUtils {
    /** Closes [closeable]; an error while closing after [cause] is added to it instead of replacing it. */
    @JvmStatic fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        // With no earlier error, a failure while closing is thrown as it is.
        if (cause == null) {
            closeable?.close()
        } else {
            try {
                closeable?.close()
            } catch (e: Throwable) {
                // The earlier error is kept, and the close failure is attached to it as
                // suppressed.
                cause.addSuppressed(e)
            }
        }
    }
}

/** How a processing run treats its output: Discard only measures it. */
enum class HandlingMode { Discard }

/** One run of the pipeline on a decoded image: the output format, the caller's transforms, what to do with the output, the quality and scale, and whether metadata is kept. */
class ProcessingOptions(
    @JvmField val format: OutputFormat,
    @JvmField val items: List<Any?>,
    @JvmField val mode: HandlingMode,
    @JvmField val quality: QualitySetting,
    @JvmField val isEnabled: Boolean,
)

/** The decoded image that trial runs encode again and again. */
class ProcessingSession(private val bitmap: Bitmap) {
    /** Scales the image and encodes it with the options; with Discard, gives the output's size (CompressSuccess(DataSize)). */
    @Suppress("UNUSED_PARAMETER")
    suspend fun run(options: ProcessingOptions, context: Context): Any? {
        // The image is scaled first and then encoded. Kind 1 is the measuring case, and context is
        // not used.
        return ScopeRunner.runInScope(MediaMappingContinuation(scaled(bitmap, options.quality.scale), options.format, options.quality, null, 1.toByte()))
    }
}

open class DataSize(bytes: Long) : FileSize(bytes)

open class PixelSize(@JvmField val width: Int, @JvmField val height: Int)

class MediaDimensions(width: Int, height: Int) : PixelSize(width, height)

/** What MediaStore tells about a media file. */
open class MediaInfo(
    @JvmField val name: String?,
    @JvmField val size: Long?,
    @JvmField val date: Date?,
    @JvmField val mimeType: String?,
    @JvmField val duration: Long?,
    @JvmField val dimensions: PixelSize?,
)

/**
 * Audio has no dimensions, so they are always null.
 */
class AudioMediaInfo(name: String?, size: Long?, date: Date?, mimeType: String?, duration: Long?) : MediaInfo(name, size, date, mimeType, duration, null)

/**
 * The MIME type is fixed and duration is always null.
 */
class PdfMediaInfo(name: String?, size: Long?, date: Date?, dimensions: PixelSize?) : MediaInfo(name, size, date, "application/pdf", null, dimensions)

class VideoMediaInfo(name: String?, size: Long?, date: Date?, mimeType: String?, duration: Long?, dimensions: PixelSize?) :
    MediaInfo(name, size, date, mimeType, duration, dimensions)

enum class AudioFormat(@JvmField val mimeType: String) {
    /**
     * Each MIME type must stay unique, because the lookup returns the first match.
     */
    MP3("audio/mpeg"), AAC("audio/aac"), M4A("audio/mp4"), OGG("audio/ogg"), WAV("audio/wav"), FLAC("audio/flac");

    companion object
}

object AudioFormatLookup {
    /**
     * The match is exact and case-sensitive, so "audio/MPEG" or a type with parameters gives null.
     */
    @JvmStatic fun fromMimeType(mimeType: String): AudioFormat? = AudioFormat.entries.firstOrNull { it.mimeType == mimeType }
}

enum class VideoFormat(@JvmField val mimeType: String) {
    MP4("video/mp4"), WEBM("video/webm"), THREE_GP("video/3gpp"), MKV("video/x-matroska");

    companion object
}

object VideoFormatLookup {
    /**
     * This is the same exact, case-sensitive match, and an unknown type gives null.
     */
    @JvmStatic fun fromMimeType(mimeType: String): VideoFormat? = VideoFormat.entries.firstOrNull { it.mimeType == mimeType }
}

class AudioMedia(@JvmField val uri: Uri, @JvmField val name: String, @JvmField val size: DataSize, @JvmField val date: Date?, @JvmField val format: AudioFormat)

/**
 * Unlike audio and video, the size here may be null.
 */
class PdfMedia(@JvmField val uri: Uri, @JvmField val name: String, @JvmField val size: DataSize?, @JvmField val date: Date?)

class VideoMedia(
    @JvmField val uri: Uri,
    @JvmField val name: String,
    @JvmField val size: DataSize,
    @JvmField val date: Date?,
    @JvmField val format: VideoFormat,
    @JvmField val dimensions: MediaDimensions,
)

class MappingSuccess(media: Any?) : ImageListResult(media)

object MappingFailures {
    /** Reports [error] and gives a failure with its message, or [message] when it has none. */
    @JvmStatic fun failure(reporter: AdController, error: Throwable, message: String): MediaResult {
        // The error is reported before anything else, so even one with no message is recorded.
        reporter.recordException(error)
        // Only a null message falls back to the given one, and the error stays as the cause.
        return ErrorResult(error.message ?: message, error)
    }
}

/** A pager's current page. */
interface PageCursor {
    fun currentPosition(): Int
}

/** An entry of a pager's list: the value its page shows. */
class ListEntry(@JvmField val value: Any?)
