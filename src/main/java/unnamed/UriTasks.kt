package unnamed

import android.net.Uri
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The same type under a second name, not a wrapper, so either name accepts the same holder.
 */
typealias AsyncContentResolver = TaggedHolder

/** The rename of a Uri (SuspendStep kind 18) as a coroutine block. */
@Suppress("UNCHECKED_CAST")
fun CoroutineTask(storage: TaggedHolder, uri: Uri, name: String, completion: Continuation<Any?>?, kind: Byte) =
    SuspendStep(storage, uri, name, completion, kind) as suspend CoroutineScope.() -> Any?

/** The move of a file into a folder (MoveFileToFolderJob) as a coroutine block. */
fun UriTransferTask(
    activity: ImageOperationResultsActivityImpl, folder: Uri, resolver: TaggedHolder, source: Uri, reporter: AdController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
): suspend CoroutineScope.() -> MediaResult = MoveFileToFolderJob(activity, folder, resolver, source, reporter)::run

/** Where a move's failures are reported. */
object TransferCallbacks {
    /**
     * JvmField, so Java reads this as a static field of TransferCallbacks, with no getter.
     */
    @JvmField val DEFAULT = AdController.KIND_2
}
