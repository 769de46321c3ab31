/*
 * Builds an ImageBatch for an ImageGroup from the cached group sharing its key or, if none, by
 * loading each of its URIs and skipping failed loads.
 */
package unnamed

import kotlinx.coroutines.Job
import androidx.lifecycle.ViewModel

class ImageCollector(
    val contentResolverResource: ItemLoader,
    val contentResolver: ContentSource,
    val collectionUri: UriSource,
    val saveDirectoryUri: UriSource,
    val onImagesAdded: ImagesListener,
) : ViewModel() {
    var job: Job? = null
    var imagePackages: List<CachedGroup> = emptyList()
    val isLoading = StateField(false, null, 14)
    val isLoadingFinished = StateField(false, null, 14)
    val transferResult = StateField(TransferIdle, null, 14)
    val canNavigateBack = StateField(true, null, 14)

    suspend fun collectItems(t: ImageGroup): ImageBatch? {
        val items = imagePackages.find { it.key == t.key }?.items
            ?: t.uris.mapNotNull { u ->  // Fetch items if they were not found in the cache
                contentResolverResource.load(u).valueOrNull()
            }
        // Empty items, cached or loaded, yield null rather than a batch.
        if (items.isEmpty()) return null
        val target = t.targetUri
        return ImageBatch(
            items,
            if (target != null) OutcomeSuccess(target) else OutcomeFailure(null, null, t.fallback, 3)
        )
    }
}
