package unnamed

import android.net.Uri

// States of the results screen's delete, rename, move and replace jobs, as its view models publish them.
sealed interface DeleteResult

// What deleting one Uri gives.
sealed interface DeleteOutcome

object DeleteSuccess : DeleteResult, DeleteOutcome

object DeleteCancelled : DeleteResult

class DeleteInProgress(@JvmField val current: Int, @JvmField val total: Int) : DeleteResult

class DeleteFailure(@JvmField val message: String?) : DeleteResult, DeleteOutcome {
    constructor(failure: DeleteFailure) : this(failure.message)
}

typealias DeletionProgress = DeleteInProgress
typealias DeletionFailed = DeleteFailure
typealias DeletionDone = DeleteSuccess

sealed class RenameResult

object RenameNone : RenameResult()

object RenameIdle : RenameResult()

sealed class MoveResult

object MoveNone : MoveResult()

object MoveIdle : MoveResult()

class MoveInProgress(@JvmField val current: Int, @JvmField val total: Int) : MoveResult()

class MoveFailure(@JvmField val message: String?) : MoveResult()

// Clears the selection of result items.
object SelectionCleared

data class UriPair(val first: Uri, val second: Uri)

typealias UriEntry = UriPair

sealed class ReplaceState

class ReplaceProgress(val current: Int, val total: Int) : ReplaceState()

object ReplaceFinished : ReplaceState()

// Results of one replace: the pair whose original was overwritten, or the pair and why it failed.
class ReplacedUri(val entry: UriEntry)

class FailedReplacement(val entry: UriEntry, val reason: WriteError)

object WriteError
