package unnamed

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.util.concurrent.CancellationException

class ImageSaver {

    companion object {
        @JvmField
        val INSTANCE = ImageSaver()

        @JvmField
        val ALT_INSTANCE = ImageSaver()

        @JvmStatic
        fun ensureDirectory(path: String): File? {
            val dir = File(path)
            // Returns the directory if it already is one or could be created. A plain file at the
            // path, or a failed mkdirs, gives null.
            return if ((dir.exists() && dir.isDirectory) || (!dir.exists() && dir.mkdirs())) dir
            else null
        }
    }

    /**
     * Save images from [source] to the public storage.
     *
     * If the file already exists, function will try to prepend a random number (up to eleven times)
     * so the name is unique.
     * */
    suspend fun saveImage(source: ContentSource, request: ImageSaveRequest): MediaResult {
        val publicDirectory = File(Environment.getExternalStoragePublicDirectory(request.directoryType), File.separator + request.subdirectory).absolutePath
        // Ensure parent also exists
        var destinationFile = File(ensureDirectory(publicDirectory), request.fileName)

        if (destinationFile.exists()) {
            var attempt = 0
            while (true) {
                if (destinationFile.exists()) {
                    // Eleven random prefixes are tried (attempt 0 through 10) before giving up.
                    // The prefix can be negative, so names like "-42_photo.jpg" occur.
                    if (attempt > 10) return ErrorResult("Can't create unique file.")
                    else destinationFile = File(ensureDirectory(publicDirectory), "${NameDefaults.random.nextInt(Int.MIN_VALUE, Int.MAX_VALUE)}_${request.fileName}")
                } else break
                attempt++
            }
        }

        try {
            val destinationUri = Uri.fromFile(destinationFile)

            // Write the bitmap to the file.
            val result: MediaResult = when (val written = MaterialUiUtils.saveBitmap(request, source, destinationUri)) {
                is ErrorResult -> written.copy(
                    message = written.message ?: "Can't write bitmap to file."
                )

                is ImageListResult -> {
                    // Only a positive timestamp becomes the file's modified time. A null or zero
                    // timestamp leaves the time of the write.
                    request.dateMetadata?.timestamp?.toLong()?.let {
                        if (it > 0L) it else null
                    }?.let { destinationFile.setLastModified(it) }

                    // Import image to MediaStore
                    val mediaStoreUri =
                        if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI == null) {
                            destinationUri // Fall back to the file URI
                        } else {
                            l80.O(yu0.a) {
                                mediaImageImporter(request, source, destinationFile)
                            }
                                ?: return ErrorResult("Can't resolve URI.")
                        }

                    ImageListResult(mediaStoreUri)
                }
            }

            // This covers errors returned by the bitmap write, not thrown ones.
            if (result is ErrorResult) {
                // Writing failed, remove the file
                destinationFile.delete()
            }
            return result
        } catch (ce: CancellationException) {
            // Cancelled while writing, remove the partial file.
            destinationFile.delete()
            // Rethrown so the calling coroutine still sees the cancellation after the cleanup.
            throw ce
        }
    }

}
