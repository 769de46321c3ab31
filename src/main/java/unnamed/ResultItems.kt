package unnamed

import android.net.Uri

// A source image of the run, as the work service reports it.
class ImageResult(@JvmField val uri: Uri)

// An entry of the results list: the saved output at uri.
abstract class ResultItem(@JvmField val uri: Uri) {
    // The same item, saved at another Uri (after a move or a rename).
    abstract fun withUri(uri: Uri?): ResultItem
}

/**
 * Plain aliases: the same type under other names.
 */
typealias DeletionItem = ResultItem
typealias BatchInput = ResultItem

// The output of one source image; its original can be replaced by it.
class SingleImageItem(@JvmField val image: ImageResult, uri: Uri, @JvmField val replacedUri: Uri?) : ResultItem(uri) {
    /**
     * A null uri keeps the current one. image and replacedUri carry over.
     */
    override fun withUri(uri: Uri?) = SingleImageItem(image, uri ?: this.uri, replacedUri)
}

// An output saved from several source images (or none).
class MultiImageItem(@JvmField val images: List<*>, uri: Uri) : ResultItem(uri) {
    /**
     * A null uri keeps the current one. The image list carries over as it is.
     */
    override fun withUri(uri: Uri?) = MultiImageItem(images, uri ?: this.uri)
}

// Orders items of a list; kind 13 orders result items by the file name of their output.
class ItemComparator(private val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind.toInt()) {
        // lastPathSegment may be null; compareValues sorts null before any name.
        13 -> compareValues((a as ResultItem).uri.lastPathSegment, (b as ResultItem).uri.lastPathSegment)
        else -> throw IllegalArgumentException("ItemComparator kind $kind")
    }
}

// What the work service hands the results screen for one request: the saved output or the error, and its sources.
class OperationOutcome(@JvmField val result: MediaResult, @JvmField val images: List<*>)
