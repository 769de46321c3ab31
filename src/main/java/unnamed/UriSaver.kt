/*
 * Runs a UriLoadAction for the holder, uri and variant on Dispatchers.IO, suspending the caller
 * until it finishes and returning its result.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriSaver(
    private val variant: Byte,
    private val holder: TaggedHolder,
    private val uri: Uri?,
) {
    suspend fun save(): Any? {
        return withContext(Dispatchers.IO) {
            UriLoadAction(holder, uri, variant)()
        }
    }
}
