package unnamed

/** One compression request: its sources, the album it is saved to, its name and how it is compressed. */
class ImageRepository(
    @JvmField val id: RequestId,
    @JvmField val sources: List<Any?>,
    @JvmField val album: String?,
    @JvmField val name: String?,
    @JvmField val sink: ImageSink?,
) {
    /**
     * These three return the same list and sink the fields hold, not copies.
     */
    val source: List<Any?> get() = sources
    val images: List<Any?> get() = sources
    val settings: ImageSink? get() = sink
}

typealias CompressRequest = ImageRepository

/** How a batch is compressed. */
open class ImageSink(@JvmField val algorithm: CompressionAlgorithm?)

open class CompressionAlgorithm(@JvmField val id: String)

enum class WorkAction { PROCESS }

/** A notification's progress: determinate when [max] is given. */
class ProgressInfo(@JvmField val max: Int?, @JvmField val progress: Int)

class DimensionsHolder(val width: Int, val height: Int)

/** A request's payload in the work state: a copy of its sources. */
object Formatters {
    /**
     * toList copies, so later changes to the caller's list don't reach the stored payload. The
     * copy is shallow.
     */
    @JvmStatic fun format(source: List<Any?>): List<Any?> = source.toList()
}

/** Compose's Spacer under its obfuscated name (Java callers need a class). */
object dm4 {
    /**
     * The box's content is empty, so only the modifier decides the space it takes.
     */
    @JvmStatic fun c(composer: Composer, modifier: Any?) { Ui.box(composer, modifier) {} }
}

/** How many requests of a batch are compressed at once. */
object WorkDispatcher {
    const val DEFAULT = 2
}

/** The request callback when the caller gives none: it does nothing. */
class DefaultCallback(@Suppress("UNUSED_PARAMETER") kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any? = Unit
}
