package unnamed

import android.content.ContentValues
import android.net.Uri
import kotlinx.coroutines.Deferred
import java.util.Locale

/** What ContentStorageUtils implements: a selector of list items by key. */
interface ListSelector

/** A ContentSource call under way: its MediaResult once done. */
typealias PendingQuery = Deferred<MediaResult>

/** ContentResolver.update of one Uri, run through ContentSource.execute: it gives the count of rows updated. */
class UpdateOperation(
    private val source: ContentSource,
    private val uri: Uri,
    private val values: ContentValues,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Any? {
    // A null selection updates just the row the Uri names. The count is 0 when nothing matched.
    override suspend fun invoke(): Any? = source.contentResolver.update(uri, values, null, null)
}

/** ContentResolver.delete of one Uri, run through ContentSource.execute: it gives the count of rows deleted. */
class DeleteOperation(
    private val source: ContentSource,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Any? {
    /**
     * The count is 0 when the Uri named no row.
     */
    override suspend fun invoke(): Any? = source.delete(uri)
}

/** An original to overwrite (targetUri) with a compressed copy (source). */
typealias OverwriteRequest = ReplaceTarget

typealias OverwriteFailure = ReplaceFailure

class OverwriteSuccess(@JvmField val targetUri: Uri, @JvmField val resultUri: Uri)

class OverwriteResults(@JvmField val succeeded: List<OverwriteSuccess>, @JvmField val failed: List<OverwriteFailure>)

object MimeTypeUtils {
    /** "image/png" gives "image". */
    @JvmStatic fun primaryType(mimeType: String): String = mimeType.substringBefore('/')
}

object StringHelper {
    /** The format [pattern] filled with [value]. */
    @JvmStatic fun format(value: Int, pattern: String): String = String.format(Locale.ROOT, pattern, value)
}
