/*
 * Starts image compression as a child coroutine, then a second coroutine that gets the compression
 * job, work request and repository, and suspends until compression ends.
 */
package unnamed

import com.meldenex.compress.image.work.CompressImageWorkForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageCompressionLambda(
    val imageRepository: ImageRepository,
    val compressionQuality: Int,
    val foregroundServiceBuilder: sf1,
    val currentWorkRequest: WorkRequest,
    val workerForegroundService: CompressImageWorkForegroundService,
) {
    suspend operator fun CoroutineScope.invoke() {
        val compressionJob = launch {
            compressImageSuspendLambda(
                imageRepository, compressionQuality,
                foregroundServiceBuilder, currentWorkRequest, workerForegroundService,
            )
        }
        // Runs beside the compression job and is handed that job.
        launch {
            TaskCoroutine(compressionJob, currentWorkRequest, imageRepository)()
        }
        // Only the compression job is joined here, so this call can resume while the second
        // coroutine is still running.
        compressionJob.join()
    }
}
