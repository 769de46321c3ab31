@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/** A view model value: current for direct reads, live for observers (set on the main thread). */
class LiveState<T>(initial: T) {
    @JvmField var current: T = initial
    @JvmField val live = ObservableValue<T>(initial)

    fun update(value: T) {
        // current is set before live, so a read of current during live's notification already sees
        // the new value.
        current = value
        live.setValue(value)
    }
}

sealed class LoadingState

object Idle : LoadingState()

class Loading(@JvmField val loaded: Int, @JvmField val total: Int) : LoadingState()

interface LoadFailure

enum class MediaLoadError : LoadFailure { UNRECOGNIZED_FORMAT, UNREADABLE_METADATA, INACCESSIBLE, UNKNOWN }

sealed class ImageItem(@JvmField val uri: Uri) {
    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<ImageItem> = ImageItemSerializer
    }
}

class LoadedImage(uri: Uri, @JvmField val name: String, @JvmField val size: Long, @JvmField val width: Int, @JvmField val height: Int, @JvmField val mimeType: String?) : ImageItem(uri)

class FailedImage(uri: Uri, @JvmField val cause: LoadFailure) : ImageItem(uri)

/** What the compress screen sets: one subtype per mode. */
sealed class CompressionSettings {
    abstract val valid: Boolean

    companion object {
        /**
         * The serial names and field order form the stored format. Renaming or reordering them
         * breaks values already saved.
         */
        fun serializer(): KSerializer<CompressionSettings> = SealedClassSerializer(
            "unnamed.CompressionSettings", CompressionSettings::class, arrayOf(QuickSettings::class, FileSizeSettings::class, ManualSettings::class),
            arrayOf(
                FieldsSerializer<QuickSettings>("unnamed.QuickSettings", listOf("percentage"), { longArrayOf(it.percentage.toLong()) }, { QuickSettings(it[0].toInt()) }),
                FieldsSerializer<FileSizeSettings>("unnamed.FileSizeSettings", listOf("kilobytes"), { longArrayOf(it.kilobytes) }, { FileSizeSettings(it[0]) }),
                FieldsSerializer<ManualSettings>("unnamed.ManualSettings", listOf("scale", "quality"),
                    { longArrayOf(it.scale.toLong(), it.quality.toLong()) }, { ManualSettings(it[0].toInt(), it[1].toInt()) }),
            ),
        )
    }
}

class QuickSettings(@JvmField val percentage: Int) : CompressionSettings() {
    /**
     * The range is 1 to 100 inclusive; 0 is invalid.
     */
    override val valid get() = percentage in 1..100
}

class FileSizeSettings(@JvmField val kilobytes: Long) : CompressionSettings() {
    override val valid get() = kilobytes > 0
}

/** Scale of the image size and encoder quality, both in percent. */
class ManualSettings(@JvmField val scale: Int, @JvmField val quality: Int) : CompressionSettings() {
    /**
     * Scale 0 is invalid, but quality 0 is valid.
     */
    override val valid get() = scale in 1..100 && quality in 0..100
}

/**
 * DEFAULT is the first mode, quick compression.
 */
enum class CompressionMode { QuickCompression, FileSizeCompression, ManualCompression; companion object { @JvmField val DEFAULT = QuickCompression } }

open class FileSize(@JvmField val bytes: Long) {
    /**
     * Integer division rounds down: 1535 bytes gives 1, and anything under 1024 gives 0.
     */
    @JvmField val kilobytes = bytes / 1024
}

class QuickCompression(@JvmField val percentage: Int) : CompressionAlgorithm("quick")

class FileSizeCompression(@JvmField val targetSize: FileSize) : CompressionAlgorithm("file_size")

class ManualCompression(@JvmField val scale: Double, @JvmField val quality: Int) : CompressionAlgorithm("manual")

enum class ThemeMode { SYSTEM, LIGHT, DARK }

object ThemeDefaults {
    @JvmField val MODE = ThemeMode.SYSTEM
}

/** Previews made for the shown images, and the uris still waiting for one. */
class PreviewCache {
    @JvmField val entries = ObservableValue<Map<Any?, Any?>>(EmptyEntries.INSTANCE)
    @JvmField val channel = WorkChannel()
}

class WorkChannel {
    /**
     * The channel is unlimited, so sending never suspends.
     */
    private val pending = kotlinx.coroutines.channels.Channel<Pair<Any?, Any?>>(kotlinx.coroutines.channels.Channel.UNLIMITED)

    fun clear() {
        // This drains what is queued without suspending and stops at the first empty poll.
        while (pending.tryReceive().isSuccess) Unit
    }

    suspend fun receive(): Pair<Any?, Any?> = pending.receive()
}

/** The save button as the top bar or the bottom sheet shows it. */
class ButtonState(@Suppress("UNUSED_PARAMETER") flags: Int) {
    @JvmField var label: String? = null
    @JvmField var enabled = false
    @JvmField var visible = false
    @JvmField var onClick: Any? = null
}

/** An input of a compression request. */
open class MediaSource(@JvmField val uri: Uri, @JvmField val name: String)

class ImageSource(uri: Uri, name: String, @JvmField val size: DimensionsHolder, @JvmField val mimeType: String?) : MediaSource(uri, name)

object FileOperations {
    @JvmStatic fun toPackedLong(offset: PackedOffset): Long = offset.packed

    /** A loaded image as the worker's input; a failed one has none. */
    @JvmStatic fun toImageSource(item: ImageItem): ImageSource? =
        (item as? LoadedImage)?.let { ImageSource(it.uri, it.name, DimensionsHolder(it.width, it.height), it.mimeType) }
}
