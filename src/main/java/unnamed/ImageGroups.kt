package unnamed

import android.net.Uri

// ImageCollector's pieces: groups of images loaded for a transfer to a target folder, and the ones already loaded.

/** Loads the item that [uri] stands for. */
fun interface ItemLoader {
    /**
     * Suspends, so callers need a coroutine; the outcome comes back inside a MediaResult.
     */
    suspend fun load(uri: Uri): MediaResult
}

/**
 * getOrNull under another name; both read the same result.
 */
fun MediaResult.valueOrNull(): Any? = getOrNull()

/** Where the collection's Uris come from. */
interface UriSource

/** Told of the images a collection adds. */
interface ImagesListener

/** A group of images to load: its key, its Uris, the folder they go to (or the reason there is none). */
class ImageGroup(@JvmField val key: String, @JvmField val uris: List<Uri>, @JvmField val targetUri: Uri?, @JvmField val fallback: FailureReason?)

/** A group whose items are already loaded. */
class CachedGroup(@JvmField val key: String, @JvmField val items: List<Any>)

/** The loaded items of a group and where they go. */
class ImageBatch(@JvmField val items: List<Any>, @JvmField val target: MediaResult)

/** No transfer has run yet. */
object TransferIdle
