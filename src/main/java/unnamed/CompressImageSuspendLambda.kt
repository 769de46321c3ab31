package unnamed

import android.net.Uri

import com.meldenex.compress.image.work.CompressImageWorkForegroundService
import com.meldenex.storage.OutOfStorageSpaceException

/**
 * Reports a pending request for [repository], compresses it and then publishes
 * either the failure reason or the completed result.
 */
suspend fun compressImageSuspendLambda(
    repository: ImageRepository,
    index: Int,
    requestCallback: sf1,
    eventEmitter: WorkRequest,
    service: CompressImageWorkForegroundService
) {
    val initialRequest: ActiveRequest = ActiveRequest(
        repository.id,
        Formatters.format(repository.source),
        repository.settings,
        index
    )
    // The active request reaches both the callback and the emitter before any work starts, so
    // listeners see it even if the work fails.
    requestCallback.g(initialRequest)
    eventEmitter.dispatch(RequestAdded(initialRequest))

    val contentResolver = service.uriHandler

    when (val result = ContentDeleter.delete(
        service,
        contentResolver,
        repository
    )) {
        is ErrorResult -> {
            val cancelReason = when {
                // The storage exception is checked first, so it takes precedence over the reported
                // reason.
                result.cause is OutOfStorageSpaceException -> FailureReason.NOT_ENOUGH_STORAGE_SPACE
                result.reason == FailureReason.INPUT_INACCESSIBLE -> FailureReason.INPUT_INACCESSIBLE
                else -> FailureReason.UNKNOWN
            }
            eventEmitter.dispatch(RequestFailed(repository.id, Formatters.format(repository.source), cancelReason))
        }

        is ImageListResult -> {
            // result.value is cast to Uri, and a non-Uri value throws ClassCastException.
            eventEmitter.dispatch(
                RequestCompleted(
                    RequestInfo(
                        repository.id,
                        Formatters.format(repository.source),
                        result.value as Uri,
                        null
                    )
                )
            )
        }
    }
}
