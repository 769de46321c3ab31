/*
 * Builds coroutine blocks that turn a Uri into a path result. Two of them run tasks on the io and
 * default dispatchers. resolveFilePath converts media-authority Uris to files and passes all
 * others to pathResultOf.
 */
package unnamed

import android.net.Uri
import java.util.concurrent.CancellationException

fun loadMediaPath(owner: UriOwner, uri: Uri): suspend CoroutineScope.() -> Any? = {
    withContext(AppDispatchers.io, MediaPathTask(uri, owner, null, 27))
}

fun loadFilePath(owner: UriOwner, uri: Uri): suspend CoroutineScope.() -> Any? = {
    withContext(AppDispatchers.default, FilePathTask(uri, owner, null, 9))
}

fun resolveFilePath(uri: Uri, owner: UriOwner): suspend CoroutineScope.() -> PathResult? = {
    try {
        if (uri.authority != "media") {
            pathResultOf(uri)
        } else {
            // Only media Uris are resolved to a full file path.
            uri2File(owner, uri)
        }
    } catch (t: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels. Other throwables are recorded
        // when a reporter is registered and returned as an Error carrying their message.
        throw t
    } catch (t: Throwable) {
        val reporter = ServiceRegistry.getInstance().get(CrashReporter::class.java) as CrashReporter?
        if (reporter != null) {
            reporter.recordException(t)
            Error(t.message ?: "Failed to get file path from Uri", t)
        } else {
            throwNullPointerException("FirebaseCrashlytics component is not present.")
            null
        }
    }
}
