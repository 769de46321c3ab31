package unnamed

/** The outcome of a storage or compression step: a value, or an error with its message, cause and reason. */
sealed class MediaResult {
    /**
     * Failures give null, so a success holding null looks the same here.
     */
    fun getOrNull(): Any? = (this as? ImageListResult)?.value
}

open class ImageListResult(@JvmField val value: Any?) : MediaResult() {
    /**
     * This is the same object as value, under another name.
     */
    @JvmField val location: Any? = value
}

data class ErrorResult(
    @JvmField val message: String? = null,
    @JvmField val cause: Throwable? = null,
    @JvmField val reason: FailureReason? = null,
) : MediaResult() {
    /** The form the decompiled callers use, with Kotlin's default-argument mask last. */
    constructor(message: String?, cause: Throwable?, reason: FailureReason?, @Suppress("UNUSED_PARAMETER") mask: Int) : this(message, cause, reason)

    /**
     * This is the same as cause.
     */
    val error: Throwable? get() = cause
}

object MediaResults {
    @JvmStatic fun valueOrNull(result: MediaResult): Any? = result.getOrNull()
}

typealias StorageResult = MediaResult
typealias StorageSuccess = ImageListResult
typealias StorageFailure = ErrorResult
typealias Outcome = MediaResult
typealias OutcomeSuccess = ImageListResult
typealias OutcomeFailure = ErrorResult
typealias LoadResult = MediaResult
typealias LoadSuccess = ImageListResult
typealias LoadError = ErrorResult
typealias WriteResult = MediaResult
typealias WriteSuccess = ImageListResult
typealias WriteFailure = ErrorResult
typealias WriteResults = MediaResults
