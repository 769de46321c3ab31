/*
 * Moves one document into a folder: the folder comes from sourceUri, while the document read,
 * named, copied and then deleted is the one at destUri. A new document is created in the folder
 * with the original's MIME type and base name, and the bytes are streamed into it. Deleting the
 * original happens only after the copy succeeds. Once the new document exists, any failure deletes
 * it again. Every failure except cancellation is recorded through the reporter and returned as an
 * ErrorResult instead of being thrown.
 */
package unnamed

import android.net.Uri
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl
import com.meldenex.storage.MoveToFolderException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException

class MoveFileToFolderJob(
    val activity: ImageOperationResultsActivityImpl,
    val sourceUri: Uri,
    val mover: TaggedHolder,
    val destUri: Uri,
    val reporter: AdController
) {

    suspend fun run(scope: CoroutineScope): MediaResult {
        return try {
            // The non-null assertion throws if the folder cannot be resolved, and the outer
            // Throwable handler turns that into an ErrorResult.
            val destFolder = MultiDelegate.fromDocumentUri(activity, sourceUri)!!

            val sourceFileName = ResultUtils.getOrNull(
                withContext(Dispatchers.IO, UriFileNameFetcher(mover, destUri, null, 1.toByte())) as MediaResult
            ) as String? ?: throw MoveToFolderException(
                2,
                "Could not get source file name",
                null
            )

            val sourceFileMimeType = ResultUtils.getOrNull(
                mover.queryAsync(destUri).await() as MediaResult
            ) as String? ?: throw MoveToFolderException(
                2,
                "Could not get source file mime type",
                null
            )

            // The extension is stripped so the provider can name the file from the MIME type. For
            // example, "photo.JPG" is created as "photo", and the step below fixes the name if the
            // provider added no suffix.
            var destFile = destFolder.createDocument(
                sourceFileMimeType,
                FileNameUtils.removeExtension(sourceFileName)
            )
                ?: throw MoveToFolderException(2, "Could not create file in destination folder", null)

            // Append the source extension when the created name does not already end with it
            val sourceFileNameExtension = FileNameUtils.getExtension(sourceFileName)
            if (sourceFileNameExtension != null) {
                val destFileName = destFile.getDisplayName()
                // The comparison ignores case, so "photo.jpg" is kept when the source extension is
                // "JPG". A bare "photo" is renamed to "photo.JPG".
                if (destFileName != null && !destFileName.endsWith(
                        sourceFileNameExtension,
                        ignoreCase = true
                    )
                ) {
                    destFile.renameDocument("${destFile.getDisplayName()}.$sourceFileNameExtension")
                }
            }

            try {
                // This runs inside the inner try, so a null stream still triggers removal of the
                // document that was already created.
                val inputStream: InputStream = activity.contentResolver.openInputStream(destUri)
                    ?: throw MoveToFolderException(2, "Could not read from source file", null)

                inputStream.use { input ->
                    val outputStream: OutputStream = activity.contentResolver.openOutputStream(destFile.secondary as Uri)
                        ?: throw MoveToFolderException(2, "Could not open destination for writing", null)

                    outputStream.use { out ->
                        StreamCopier.copy(input, out)
                    }
                }

                // By this point both use blocks have closed the streams, so the copy is complete
                // before the original is deleted. A failed delete is only recorded, and the move
                // is still reported as a success.
                when (val pw = withContext(
                    Dispatchers.IO,
                    StorageTask(destUri, mover, null, 27.toByte())
                ) as MediaResult) {
                    is ErrorResult -> reporter.recordException(
                        Exception(
                            "Failed to delete source file after moving to folder: $destUri, reason: ${pw.message}",
                            pw.error,
                        )
                    )

                    else -> { /* noop */
                    }
                }

                // On success, the result carries the Uri of the newly created document.
                ImageListResult(destFile.secondary as Uri)
            } catch (t: Throwable) {
                // Remove the partially written destination file before rethrowing
                runCatching { destFile.delete() }
                // The rethrow lets the outer handlers pick the error message. Wrapping the delete
                // in runCatching keeps a cleanup failure from replacing the original error.
                throw t
            }
        } catch (e: CancellationException) {
            // This must come before the Throwable handler; otherwise cancelling the coroutine
            // would be swallowed and returned as an ErrorResult.
            throw e
        } catch (e: MoveToFolderException) {
            reporter.recordException(e)
            // When the exception has no reason, a generic message is used instead.
            ErrorResult(e.reason ?: "Failed to move file to folder", e)
        } catch (t: Throwable) {
            // Unexpected errors are wrapped so the reporter and the caller always receive a
            // MoveToFolderException.
            val e = MoveToFolderException(1, null, t)
            reporter.recordException(e)
            ErrorResult("Failed to move file to folder", e)
        }
    }
}
