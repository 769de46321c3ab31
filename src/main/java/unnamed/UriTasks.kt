package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

typealias AsyncContentResolver = TaggedHolder

/** The rename of a Uri (SuspendStep kind 18) as a coroutine block. */
@Suppress("UNCHECKED_CAST")
fun CoroutineTask(storage: TaggedHolder, uri: Uri, name: String, completion: Continuation2?, kind: Byte) =
    SuspendStep(storage, uri, name, completion, kind) as suspend CoroutineScope.() -> Any?
