/*
 * Transfers sourceUri to targetUri and, if requested, verifies the target against the apk file. It
 * then deletes the apk on success or renames it on failure, and returns the result of that file
 * operation.
 */
package unnamed

import android.net.Uri
import java.io.File

class FileCleanupJob(
    private val source: ContentSource,
    private val sourceUri: Uri,
    private val targetUri: Uri,
    private val result: OperationResult,
    private val controller: AdController,
    private val request: RequestOptions,
    private val apk: File
) {
    suspend operator fun invoke(): Boolean {
        source.transfer(sourceUri, targetUri, result, result, controller)
        // With shouldVerify off, success is assumed.
        val success = if (request.shouldVerify) {
            source.verify(targetUri, apk, controller)
        } else {
            true
        }

        // A failed file is kept next to the original under a "failed-" prefix
        return if (success) {
            apk.delete()
        } else {
            apk.renameTo(File(apk.parentFile, "failed-" + apk.name))
        }
    }
}
