/*
 * Asks the user, through the MediaStore write-request consent flow, for permission to modify a
 * batch of images. requestWriteAccess drops items failing the existence check and reports them to
 * the failure handler. It then stores the rest in pendingItems and launches the request. The
 * launcher callback later hands that stored batch to the result handler, unless the result code
 * reads as cancelled.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.meldenex.storage.OverwriteUriException
import java.util.ArrayList
import java.util.concurrent.CancellationException

internal class MediaWriteAccessRequester(
    private val scope: ResultsActivityBase,
    private val contextHolder: ContextHolder,
    private val contentResolverHolder: TaggedHolder,
    resultsComponent: MediaKind,
    private val resultHandler: ResultsActivityHandler,
    private val failureHandler: ResultsActivityHandler,
    resultsSettings: HandlerConfig?,
    override val cancelHandler: ResultsActivityHandler,
) : ReplaceController(scope) {
    /**
     * Batch awaiting the user's answer; set just before launch and cleared in the callback
     * whatever the outcome.
     */
    private var pendingItems: List<PendingImage>? = null
    private val launcher: ActivityResultLauncher<IntentSenderRequest>

    init {
        val contract = ActivityResultContracts.StartIntentSenderForResult()
        val callback = ActivityResultCallback<ActivityResult> { result ->
            val failed = (result.resultCode and 65535) == 0
            val items = pendingItems
            if (!failed && items != null) {
                resultHandler.invoke(items)
            }
            pendingItems = null
        }
        // Registered in init because result launchers must be registered before the activity
        // reaches STARTED.
        launcher = scope.registerForActivityResult(contract, callback)
    }

    override suspend fun requestWriteAccess(items: ArrayList<PendingImage>): WriteAccessResult {
        // Partitions by each item's URI and an existence check on that URI; rejected items go to
        // the failure handler, accepted ones to the request.
        when (val split = CollectionMapper.partition(
            items,
            { item: PendingImage -> item.uri },
            { item: PendingImage -> contentResolverHolder.exists(item.uri) }
        ) as ImageSplitResult) {
            else -> {
                val failures = split.rejected
                val filtered = split.accepted
                if (failures.isNotEmpty()) {
                    failureHandler.invoke(split.rejected)
                }
                // With nothing left to ask about, no request is launched and pendingItems is left
                // unchanged.
                if (filtered.isEmpty()) return WriteAccessResult.Empty
                try {
                    // Stored before launch so the later callback can hand this exact batch to the
                    // result handler.
                    pendingItems = filtered
                    val resolver = contentResolverHolder.contentResolver
                    val uris = ArrayList<Uri>(filtered.size)
                    for (item in filtered) {
                        uris += item.uri
                    }
                    // createWriteRequest exists only from API 30, the same level
                    // SCOPED_STORAGE_SUPPORTED checks.
                    val pendingIntent = MediaStore.createWriteRequest(resolver, uris)
                    val sender = pendingIntent.intentSender
                    val request = IntentSenderRequest(sender, null, 0, 0)
                    launcher.launch(request, null)
                    return WriteAccessResult.Requested
                } catch (t: Throwable) {
                    // Cancellation is rethrown so it keeps propagating instead of becoming a
                    // reported failure.
                    if (t is CancellationException) throw t
                    // Other errors are wrapped unless already an OverwriteUriException, then
                    // recorded by the crash reporter if registered, otherwise logged; both paths
                    // return Failed.
                    val error = if (t is OverwriteUriException) t else OverwriteUriException(cause = t)
                    val component = ComponentRegistry.getInstance().get(CrashReporter::class.java)
                    if (component != null) {
                        component.recordException(error)
                        return WriteAccessResult.Failed
                    }
                    Logger.fail("FirebaseCrashlytics component is not present.")
                    return WriteAccessResult.Failed
                }
            }
        }
    }

    companion object {
        val SCOPED_STORAGE_SUPPORTED: Boolean = Build.VERSION.SDK_INT >= 30
    }
}
