package unnamed

import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import java.io.IOException
import java.io.OutputStream

typealias StorageResults = MediaResults

/** The encoder an output image is written with. */
enum class OutputFormat(@JvmField val compressFormat: Bitmap.CompressFormat) { JPEG(Bitmap.CompressFormat.JPEG), PNG(Bitmap.CompressFormat.PNG), WEBP(Bitmap.CompressFormat.WEBP) }

/** A bitmap to write: its format, quality and the EXIF data to give the written file. */
open class BitmapSaveRequest(@JvmField val bitmap: Bitmap, @JvmField val format: OutputFormat, @JvmField val quality: Int, @JvmField val metadata: ExifMetadata?)

/** EXIF attributes by tag name; nothing is written unless enabled. */
class ExifMetadata(@JvmField val isEnabled: Boolean, @JvmField val mode: Any?, @JvmField val attributes: Map<String, String?>)

class ExifWriteOptions(@JvmField val keepEmpty: Boolean) {
    companion object {
        @JvmField val defaultOptions = ExifWriteOptions(false)
    }
}

class ExifWriter {
    fun writeExif(store: ContentStore, uri: Uri, metadata: ExifMetadata, options: ExifWriteOptions) {
        // Disabled metadata leaves the file untouched, and no descriptor is opened.
        if (!metadata.isEnabled) return
        // ExifInterface rewrites the file in place, so the descriptor must be read-write. A null
        // descriptor skips the EXIF write without an error.
        store.contentResolver.openFileDescriptor(uri, "rw")?.use { descriptor ->
            val exif = ExifInterface(descriptor.fileDescriptor)
            for ((tag, value) in metadata.attributes) {
                // A null value is written only when keepEmpty is set, and writing null removes
                // that tag from the file.
                if (value != null || options.keepEmpty) exif.setAttribute(tag, value)
            }
            // saveAttributes can throw IOException, which is not caught here.
            exif.saveAttributes()
        }
    }
}

object StreamOpener {
    @JvmStatic fun openOutputStream(store: ContentStore, uri: Uri): StorageResult = try {
        // A null stream becomes a failure that names the uri, never a success.
        store.openOutputStream(uri)?.let { StorageSuccess(it) } ?: StorageFailure("Can't open output stream for $uri")
    } catch (e: Exception) {
        // Exceptions come back as failures and are never thrown; Errors still propagate.
        StorageFailure(cause = e)
    }
}

/** Keeps the first write error, which Bitmap.compress would otherwise swallow. */
class ErrorCapturingStream(private val out: OutputStream) : OutputStream() {
    @JvmField var writeError: IOException? = null

    private inline fun guarded(block: () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            // Only the first error is kept. Later ones are still thrown but not recorded.
            if (writeError == null) writeError = e
            // Rethrowing stops compress from writing further; the caller reads writeError
            // afterwards.
            throw e
        }
    }

    override fun write(b: Int) = guarded { out.write(b) }
    override fun write(b: ByteArray, off: Int, len: Int) = guarded { out.write(b, off, len) }
    override fun flush() = guarded { out.flush() }
}
