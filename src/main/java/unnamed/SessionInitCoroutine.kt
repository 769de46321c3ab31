/*
 * Builds suspend lambdas that capture a dependency now and do the work only when invoked. Most of
 * them wrap a task object in withContext on the Default or IO dispatcher. One forwards to a
 * session store. The datastore fallback logs the failure and emits a newly generated session, so
 * collectors still get a value.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object SessionInitCoroutine {

    /**
     * The second lambda argument is ignored. Only the captured config and the event generator
     * reach the update.
     */
    fun collectSessionData(
        dataSource: SessionStateStore,
        config: SessionConfig
    ): suspend (SessionEventGenerator, CollectedSessionData) -> Unit = { eventGenerator, _ ->
        dataSource.updateSessionData(
            SessionUpdate(
                config, eventGenerator, 4
            )
        )
    }

    fun runContextTask(
        context: Context
    ): suspend (ContextTaskReceiver, ContextTaskInput) -> Any? = { receiver, input ->
        withContext(Dispatchers.Default, ContextBackgroundTask(input, context, receiver, null))
    }

    /**
     * The content resolver is read from the activity at call time. UriTransferTask receives the
     * URIs in swapped positions: the second URI before the resolver, the first after it.
     */
    fun transferUris(
        activity: ImageOperationResultsActivityImpl
    ): suspend (Uri, Uri) -> Any? = { firstUri, secondUri ->
        val resolver = activity.asyncContentResolver
        withContext(
            Dispatchers.IO,
            UriTransferTask(activity, secondUri, resolver, firstUri, TransferCallbacks.DEFAULT, null)
        )
    }

    fun resolveUri(
        resolver: AsyncContentResolver
    ): suspend (Uri, String) -> Any? = { uri, value ->
        withContext(Dispatchers.Default, CoroutineTask(resolver, uri, value, null, 18))
    }

    // Emits a freshly generated session when the session datastore could not be read.
    fun fallbackSession(
        repository: SessionRepository
    ): suspend (FlowCollector<Any?>, Throwable) -> Unit = { collector, e ->
        val details = repository.sessionGenerator.generateNewSession(null)
        val fallback = SessionData(details, null, null)
        Log.d(
            "FirebaseSessions",
            "Init session datastore failed with exception message: " + e.message +
                ". Emit fallback session " + details.sessionId
        )
        collector.emit(fallback)
    }
}
