package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// What MediaWriteAccessRequester.requestWriteAccess gives: nothing to ask for, the system dialog launched, or a failure.
sealed class WriteAccessResult {
    object Empty : WriteAccessResult()
    object Requested : WriteAccessResult()
    object Failed : WriteAccessResult()
}

// Replace requests split into those that may go on and the failures of the rest.
class ImageSplitResult(@JvmField val accepted: List<PendingImage>, @JvmField val rejected: List<ReplaceFailure>)

// Splits replace requests by whether their original passes [accept]; a rejected one fails as not found in the media store.
inline fun CollectionMapper.partition(
    items: List<PendingImage>,
    originalOf: (PendingImage) -> Uri,
    accept: (PendingImage) -> Boolean,
): ImageSplitResult {
    val accepted = ArrayList<PendingImage>()
    val rejected = ArrayList<ReplaceFailure>()
    for (item in items) {
        // Both lists keep the order of items.
        if (accept(item)) accepted += item
        else rejected += ReplaceFailure(SourceFailure.NOT_FOUND_IN_MEDIASTORE, ReplaceTarget(originalOf(item), ReplacementObject(item.first)))
    }
    return ImageSplitResult(accepted, rejected)
}

// Whether [uri] still has a row the app can read.
suspend fun TaggedHolder.exists(uri: Uri): Boolean = withContext(Dispatchers.IO) {
    // The query blocks, so it runs on the IO dispatcher. A revoked grant or an unknown uri answers
    // false instead of throwing.
    try {
        // A null cursor counts as missing, and an empty result makes moveToFirst false. use closes
        // the cursor.
        contentResolver.query(uri, arrayOf("_id"), null, null, null)?.use { it.moveToFirst() } ?: false
    } catch (e: SecurityException) {
        false
    } catch (e: IllegalArgumentException) {
        false
    }
}
