/*
 * Runs one of three Uri actions, chosen by the kind byte. Kind 0 loads session data on the Default
 * dispatcher, and kinds 1 and 2 delete the content at a Uri. Any other kind overwrites one Uri
 * from another, keeping backups. The input must be the type the chosen kind casts it to, or the
 * cast throws.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class UriActionJob(val app: Application, val kind: Byte) {

    suspend operator fun invoke(input: Any?): Any? {
        return when (kind) {
            KIND_SESSION -> {
                val uri = input as Uri
                withContext(
                    Dispatchers.Default,
                    SessionDataSource(null, app, uri, AdController.defaultReporter, null, 9.toByte())
                )
            }

            // Both kinds share exactly the same deletion path.
            KIND_DELETE, KIND_DELETE_SECONDARY -> {
                val uri = input as Uri
                ContentDeleter.delete(app, uri, AdController.defaultReporter)
            }

            else -> {
                // Every kind not listed above, including unnamed values, lands here and requires a
                // UriPair.
                val request = input as UriPair
                // Returns early on devices below API 30, before any reporter, holder or backup
                // directory is set up.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return ErrorResult("Overwrite not supported on this device, requires Android 11 or higher but got ${Build.VERSION.SDK_INT}")
                }
                val reporter = AdController.overwriteReporter
                val tagged = TaggedHolder(app.contentResolver, reporter)
                // Backups go in the app's private files directory.
                val backupDir = File(app.filesDir, "overwrite-backups")
                val task = StorageTask(app, reporter, null, 25.toByte())
                val retry = RetryPolicy(3, null)
                withContext(
                    Dispatchers.Default,
                    FileBackupCoroutine(
                        task,
                        request.first,
                        request.second,
                        tagged,
                        reporter,
                        backupDir,
                        retry,
                    )
                ) as MediaResult
            }
        }
    }

    companion object {
        private const val KIND_SESSION: Byte = 0
        private const val KIND_DELETE: Byte = 1
        private const val KIND_DELETE_SECONDARY: Byte = 2
    }
}
