/*
 * Copies the content of one Uri over another and then deletes the source, running as a suspending
 * function of a CoroutineScope that returns a StorageResult. It reads both Uris' info and the
 * destination's metadata, backs up the destination, copies the streams, then writes the saved
 * metadata back and sends a change notification. A failure during the copy restores the backup
 * before the error becomes a StorageFailure, and cancellation is rethrown.
 */
package unnamed

import android.net.Uri
import com.meldenex.storage.OutOfStorageSpaceException
import com.meldenex.storage.OverwriteUriException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

class FileBackupCoroutine(
    private val step: suspend (Uri) -> StorageResult,
    private val uri: Uri,
    private val outUri: Uri,
    private val storage: UriStorage,
    private val errorReporter: ErrorReporter,
    private val cacheDir: File,
    private val copier: StreamCopier,
) : suspend (CoroutineScope) -> StorageResult {

    override suspend fun invoke(scope: CoroutineScope): StorageResult {
        try {
            val sourceInfo = step(uri)
            val outInfo = step(outUri)
            // Read before the overwrite so the destination's existing metadata can be written back
            // after its content is replaced.
            val outMetadata = ImageMetadataStore.readMetadata(storage, outUri, errorReporter, false)
            val outSize = (outInfo.getOrNull() as FileInfo?)?.size

            // Copy of the destination, restored if writing to it fails
            val originalFile = createBackupFile(storage, outUri, outSize, cacheDir)
            var outputOpened = false
            try {
                // This check runs before any stream is opened, so a refused overwrite throws
                // before the destination is opened for writing.
                checkCanOverwrite(storage, uri, outUri, sourceInfo, outInfo, errorReporter)
                val inputStream = storage.runAsync { storage.openInputStream(uri) }.await().getOrNull() as java.io.InputStream?
                    ?: throw OverwriteUriException("Failed to open input stream for uri $uri")
                val outputStream = storage.runAsync { storage.openOutputStream(outUri, "wt") }.await().getOrNull() as java.io.OutputStream?
                    ?: throw OverwriteUriException("Failed to open output stream for uri $outUri")
                // Tells restoreBackup whether the destination was already opened in "wt" mode,
                // which truncates it.
                outputOpened = true
                inputStream.use {
                    outputStream.use {
                        copier.copy(inputStream, outputStream)
                    }
                }
                // The backup is discarded only after both streams have closed without error.
                originalFile.delete()
            } catch (e: Throwable) {
                // NonCancellable lets the restore finish even when the failure is a cancellation
                // of this coroutine.
                withContext(NonCancellable) {
                    restoreBackup(storage, uri, outUri, outInfo, errorReporter, outputOpened, originalFile)
                }
                throw e
            }

            // The source is deleted only after the copy has succeeded.
            withContext(Dispatchers.IO) { storage.delete(uri) }

            val metadata = outMetadata.getOrNull()
            if (metadata != null) {
                ImageMetadataStore.writeMetadata(storage, outUri, metadata, errorReporter)
            }
            storage.runAsync { storage.notifyChanged(outUri) }.await()
            return StorageSuccess(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: OutOfStorageSpaceException) {
            errorReporter.recordException(e)
            return StorageFailure("Not enough storage space to back up the file before overwriting it", e)
        } catch (e: OverwriteUriException) {
            errorReporter.recordException(e)
            return StorageFailure(e.message, e)
        } catch (e: Throwable) {
            // Any other error is wrapped so that it is recorded and returned as an
            // OverwriteUriException.
            val exception = OverwriteUriException(cause = e)
            errorReporter.recordException(exception)
            return StorageFailure("Failed to overwrite image", exception)
        }
    }
}
