package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// kotlinx.coroutines and kotlin.collections pieces under the names ComposeUtils gives them, and ComposeUtils' own merged lambdas and muxer-track entries.

/** Job(parent): a new job, a child of the given one. */
fun JobContext(parent: Job?): Job = Job(parent)

/** coroutineScope's coroutine: the scope the block runs in, resuming the caller with the block's result. */
class ScopeCoroutine(private val uCont: Continuation<Any?>, override val context: CoroutineContext) : Continuation<Any?>, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context

    // Success or failure passes straight to the caller's continuation, unchanged.
    override fun resumeWith(result: Result<Any?>) = uCont.resumeWith(result)
}

/** ListBuilder: a list that build() freezes. */
class BufferHolder : ArrayList<Any?>() {
    @JvmField var isFinished = false
    val length get() = size

    fun checkMutable() {
        // A writer must call this before changing the list. The ArrayList methods themselves don't
        // check isFinished.
        if (isFinished) throw UnsupportedOperationException()
    }

    companion object {
        /**
         * EMPTY is shared, so it is finished at creation and checkMutable always throws on it.
         */
        @JvmField val EMPTY = BufferHolder().also { it.isFinished = true }
    }
}

/** A muxer's pending track, by the sample MIME type of its format. */
class PendingEntry(@JvmField val track: Track) {
    class Track(@JvmField val format: Format)
    class Format(@JvmField val sampleMimeType: String?)
}

object MimeTypeChecks {
    @JvmStatic fun isVideo(mimeType: String?) = topLevelType(mimeType) == "video"
    @JvmStatic fun isAudio(mimeType: String?) = topLevelType(mimeType) == "audio"
    @JvmStatic fun isImage(mimeType: String?) = topLevelType(mimeType) == "image"
    /**
     * "video/mp4" gives "video". A null type gives null and a type without '/' gives "", and
     * neither matches any check.
     */
    private fun topLevelType(mimeType: String?) = mimeType?.substringBefore('/', "")
}

/** Merged lambdas that ComposeUtils keeps in static fields and nothing calls. */
class CommonLambdaSet(@JvmField val kind: Byte)
typealias SharedLambdaSet = CommonLambdaSet
typealias StaticLambdaSet = CommonLambdaSet

/** The default value of ComposeUtils' composition local: none. */
class ProviderLambdaSet(@JvmField val kind: Byte) : Function0<Any?> {
    /**
     * This always returns null.
     */
    override fun invoke(): Any? = null
}

/** Bodies of ComposeUtils' singleton composables, which nothing shows: they emit nothing. */
class SingletonContentBody(@JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}
typealias SingletonAltContentBody = SingletonContentBody
