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
    /**
     * Makes a separate DeleteFailure that carries the same message as the given one.
     */
    constructor(failure: DeleteFailure) : this(failure.message)
}

/**
 * These are other names for the same classes, so a when branch on either name matches both.
 */
typealias DeletionProgress = DeleteInProgress
typealias DeletionFailed = DeleteFailure
typealias DeletionDone = DeleteSuccess

sealed class RenameResult

object RenameNone : RenameResult()

object RenameIdle : RenameResult()

class RenameOutcome(@JvmField val result: MediaResult?) : RenameResult()

sealed class MoveResult

object MoveNone : MoveResult()

object MoveIdle : MoveResult()

class MoveInProgress(@JvmField val current: Int, @JvmField val total: Int) : MoveResult()

class MoveFailure(@JvmField val message: String?) : MoveResult()

// Clears the selection of result items.
object SelectionCleared

// A compressed copy (first) and the original it replaces (second, the Uri that needs write access).
data class UriPair(val first: Uri, val second: Uri) {
    val uri: Uri get() = second
}

typealias UriEntry = UriPair
typealias PendingImage = UriPair

// Why an original can't be replaced.
enum class SourceFailure : FailureReason { RESOLVE_FAILED, NOT_FOUND_IN_MEDIASTORE, UNSUPPORTED_MEDIA_TYPE, UNSUPPORTED_SOURCE, INVALID_ID }

class ReplacementObject(@JvmField val uri: Uri)

class ReplaceTarget(@JvmField val originalUri: Uri, @JvmField val replacement: ReplacementObject) {
    /**
     * Both getters return the constructor's values unchanged: the target is always the original,
     * and the source is always its replacement.
     */
    val targetUri: Uri get() = originalUri
    val source: ReplacementObject get() = replacement
}

// A selected result whose original can't be replaced, and why.
class ReplaceFailure(@JvmField val reason: FailureReason?, @JvmField val target: ReplaceTarget) {
    /**
     * Takes the target first and builds the same object as the primary constructor.
     */
    constructor(target: ReplaceTarget, reason: FailureReason?) : this(reason, target)
}

class ReasonWrapper(@JvmField val reason: FailureReason?)

// A skipped pair of the replace with its reason, as the screen lists it.
class ReplaceItem(@JvmField val pair: UriPair, @JvmField val reason: ReasonWrapper)

// Asking for write access to the originals failed.
object ReplaceErrorEvent

sealed class ReplaceState

class ReplaceProgress(val current: Int, val total: Int) : ReplaceState()

object ReplaceFinished : ReplaceState()

// Results of one replace: the pair whose original was overwritten, or the pair and why it failed.
class ReplacedUri(val entry: UriEntry)

class FailedReplacement(val entry: UriEntry, val reason: WriteError)

/**
 * WriteError has a single instance, so a FailedReplacement records only that the write failed, not
 * the cause.
 */
object WriteError
