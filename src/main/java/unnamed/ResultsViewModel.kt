package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldenex.storage.OverwriteUriException
import kotlinx.coroutines.launch

// Deletes one Uri; answers DeleteSuccess or a DeleteFailure with the reason.
fun interface UriDeleter {
    suspend fun delete(uri: Uri): DeleteOutcome
}

typealias OperationResultsModel = ResultsViewModel

// The results screen's view model: the saved items and their selection, the counts and error names of the run,
// the state of the delete, rename and move jobs, the close event and the rename dialog.
class ResultsViewModel(@JvmField val uriDeleter: UriDeleter) : ViewModel() {
    // A selected item that the list no longer holds (renamed, moved or replaced: listed anew) leaves the selection.
    @JvmField val resultItems = Emitter(emptyList<ResultItem>(), { items -> selection.update(selection.items.filterTo(HashSet()) { it in items as List<*> }) }, 0)
    @JvmField val operationsErrorNames = Emitter(emptyList<Any>(), null, 0)
    @JvmField val savedCounts = Emitter(SaveCounts(0, 0), null, 0)
    /**
     * Each new count is copied into savedCounts, with successCount as saved and failureCount as
     * skipped.
     */
    @JvmField val currentJobImagesCount = Emitter(OperationResultsCount(0, 0), { savedCounts.emit((it as OperationResultsCount).let { c -> SaveCounts(c.successCount, c.failureCount) }) }, 0)
    @JvmField val filesSaveLocationResults = Emitter(null, null, 0)
    @JvmField val skippedItems = Emitter(emptyList<Any>(), null, 0)
    @JvmField val currentJobProgress = Emitter(DeleteCancelled, null, 0)
    // Whether the screen offers its actions: while no delete runs (the menu's enable flag).
    @JvmField val processing = Emitter(true, null, 0)
    /**
     * processing is true only when isFinished emits true; false or null makes it false.
     */
    @JvmField val isFinished = Emitter(true, { processing.emit(it == true) }, 0)
    @JvmField val compressionMode = Emitter(CompressionMode.DEFAULT, null, 0)
    @JvmField val sortOption = Emitter(SortOption.DEFAULT, null, 0)
    @JvmField val viewOption = Emitter(ViewOption.DEFAULT, null, 0)
    @JvmField val inlineBanner = Emitter(InlineBannerData.DEFAULT, null, 0)
    @JvmField val pendingAction = Emitter(null, null, 0)
    @JvmField val showReportBugDialog = Emitter(RenameNone, null, 0)
    @JvmField val requestedPermissions = Emitter(MoveNone, null, 0)
    @JvmField val saveLocationUri = Emitter(false, null, 0)
    @JvmField val selection = ResultSelection()
    @JvmField val selectedItems = selection.state
    @JvmField var reviewShown = false
    @JvmField var pendingUris: List<*>? = null
    @JvmField val dialogHost = DialogHost()
    /**
     * The channel is unlimited, so a send never suspends and no event is dropped while nothing
     * collects.
     */
    @JvmField val events = BufferedChannel(kotlinx.coroutines.channels.Channel(kotlinx.coroutines.channels.Channel.UNLIMITED))

    val items get() = resultItems
    val progress get() = currentJobProgress
    val status get() = showReportBugDialog
    lateinit var renamer: FileRenamer

    // Outcomes of a replace: a replaced item's output now stands at its original's Uri (its copy is deleted);
    // the others the screen lists apart from the saved items.
    fun setItems(list: List<*>) {
        // Maps each replaced copy's Uri to its original. If two entries share a copy, the later
        // one wins.
        val replaced = list.filterIsInstance<ReplacedUri>().associate { it.entry.first to it.entry.second }
        // Items whose Uri is not a replaced copy stay as they are, and the list keeps its order.
        resultItems.emit((resultItems.value as List<*>).map { (it as ResultItem).let { item -> replaced[item.uri]?.let(item::withUri) ?: item } })
        // Everything that is not a ReplacedUri replaces the previous skipped list.
        skippedItems.emit(list.filter { it !is ReplacedUri })
    }

    fun onItemClicked(item: ResultItem) = selection.set(item)

    // Loads an item's info (ErrorResult when its file can't be read); set by the factory.
    @JvmField var itemInfo: (suspend (Uri) -> Any?)? = null

    // Drops the items whose saved file can no longer be read (deleted or moved outside the app).
    // A tail call, so that Kotlin makes no continuation class under the name ResultsViewModel$fetchImages$1 (the launcher's).
    suspend fun fetchImages() = dropUnreadableItems()

    private suspend fun dropUnreadableItems() {
        // Without a loader, nothing is checked and every item stays.
        val load = itemInfo ?: return
        @Suppress("UNCHECKED_CAST")
        val current = resultItems.value as List<ResultItem>
        // An item whose entry is gone leaves; one the loader can't resolve otherwise (moved into a folder's documents) stays.
        val kept = current.filter { item ->
            runCatching { load(item.uri) }.let { it.getOrNull() !is ErrorResult && (it.exceptionOrNull() as? OverwriteUriException)?.reason != SourceFailure.NOT_FOUND_IN_MEDIASTORE }
        }
        // Emits only when something left, so the listener prunes the selection only then.
        if (kept.size != current.size) resultItems.emit(kept)
    }

    fun applyItems(items: List<ResultItem>) {
        // The selection is cleared before the job starts, so the items being handled don't stay
        // selected.
        selection.set(SelectionCleared)
        viewModelScope.launch { UriDeletionContinuation(this@ResultsViewModel, items).run() }
    }
}

// The selected result items: set toggles an item, or clears them all on SelectionCleared.
class ResultSelection {
    @JvmField var items: Set<Any?> = emptySet()
    @JvmField val state = Emitter(items, null, 0)

    fun set(event: Any?) {
        // Toggles the item: one already present leaves, any other joins. Each call builds a new
        // set, so an emitted set never changes afterwards.
        items = if (event === SelectionCleared) emptySet() else if (event in items) items - event else items + event
        state.emit(items)
    }

    fun update(selected: Set<Any?>) {
        // The given set is kept as it is, not copied.
        items = selected
        state.emit(items)
    }
}
