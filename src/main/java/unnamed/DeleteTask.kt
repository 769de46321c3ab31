package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The delete dialog's OK: deletes the chosen items in the results view model's scope.
class DeleteTask(
    private val model: ResultsViewModel,
    private val items: List<*>,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast is unchecked, so an item that is not a DeletionItem fails only when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = UriDeletionContinuation(model, items as List<DeletionItem>).run()
}
