package unnamed

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

// The stored file formats and compression algorithms, with the serializers the serialization plugin would write
// (the sealed ones and the objects' are made by ImageFormatValueProvider).

/** A class serializer written by hand: each field with its serializer and getter; [make] builds the value from the fields. */
open class ClassSerializer<T>(serialName: String, private val fields: List<Field<T>>, private val make: (List<Any?>) -> T) : KSerializer<T> {
    class Field<T>(val name: String, val serializer: KSerializer<Any?>, val get: (T) -> Any?)

    /**
     * Element indices follow the order of fields; serialize and deserialize rely on that same
     * order.
     */
    override val descriptor = buildClassSerialDescriptor(serialName) { fields.forEach { element(it.name, it.serializer.descriptor) } }

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeStructure(descriptor) {
        fields.forEachIndexed { i, f -> encodeSerializableElement(descriptor, i, f.serializer, f.get(value)) }
    }

    override fun deserialize(decoder: Decoder): T = decoder.decodeStructure(descriptor) {
        // A field absent from the input stays null, and make's cast of it then throws.
        val values = arrayOfNulls<Any?>(fields.size)
        while (true) {
            val i = decodeElementIndex(descriptor)
            if (i == CompositeDecoder.DECODE_DONE) break
            // The decoder's index picks both the serializer and the slot, so a value always lands
            // beside its own field.
            values[i] = decodeSerializableElement(descriptor, i, fields[i].serializer)
        }
        make(values.toList())
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> field(name: String, serializer: KSerializer<*>, get: (T) -> Any?) = ClassSerializer.Field(name, serializer as KSerializer<Any?>, get)

/** The serializer ImageFormatValueProvider makes for [kind], as the plugin's cached serializer. */
@Suppress("UNCHECKED_CAST")
private fun <T> providedSerializer(kind: Int): KSerializer<T> = (ImageFormatValueProvider(kind.toByte()) as ScopeProvider).invoke() as KSerializer<T>

sealed class FileFormat(@JvmField val mimeType: String)

class GenericFileFormat(mimeType: String) : FileFormat(mimeType)

sealed class ImageFormat(mimeType: String) : FileFormat(mimeType) {
    companion object {
        /**
         * PUBLICATION: concurrent first calls may each build a serializer, but all of them get the
         * one stored first.
         */
        private val cached by lazy(LazyThreadSafetyMode.PUBLICATION) { providedSerializer<ImageFormat>(14) }
        fun serializer(): KSerializer<ImageFormat> = cached
    }
}

object GifFormat : ImageFormat("image/gif")
object JpgFormat : ImageFormat("image/jpeg")
object PngFormat : ImageFormat("image/png")
object WebpFormat : ImageFormat("image/webp")
class OtherImageFormat(mimeType: String) : ImageFormat(mimeType)
object PdfFormat : FileFormat("application/pdf")
class OtherFileFormat(mimeType: String) : FileFormat(mimeType)

/**
 * Serial names name the type in encoded output, so changing one changes what existing data decodes
 * to.
 */
object GenericFileFormatSerializer : ClassSerializer<GenericFileFormat>(
    "com.sampledev.storage.GenericFileFormat", listOf(field("mimeType", String.serializer()) { it.mimeType }), { GenericFileFormat(it[0] as String) })

object OtherImageFormatSerializer : ClassSerializer<OtherImageFormat>(
    "com.sampledev.storage.ImageFormat.Other", listOf(field("mimeType", String.serializer()) { it.mimeType }), { OtherImageFormat(it[0] as String) })

object OtherFileFormatSerializer : ClassSerializer<OtherFileFormat>(
    "com.sampledev.storage.OtherFileFormat", listOf(field("mimeType", String.serializer()) { it.mimeType }), { OtherFileFormat(it[0] as String) })

/** How an image is compressed: to a quality, to a scale of its size, to fit a pixel size, or re-encoded as it is. */
sealed class ImageCompressionAlgorithm {
    companion object {
        private val cached by lazy(LazyThreadSafetyMode.PUBLICATION) { providedSerializer<ImageCompressionAlgorithm>(11) }
        fun serializer(): KSerializer<ImageCompressionAlgorithm> = cached
    }
}

class QualityCompression(@JvmField val quality: Int) : ImageCompressionAlgorithm()

class ResizeCompression(@JvmField val scale: Double) : ImageCompressionAlgorithm()

class TargetSizeCompression(@JvmField val quality: Int, @JvmField val size: TargetSize) : ImageCompressionAlgorithm()

class PassThroughCompression(@JvmField val format: String) : ImageCompressionAlgorithm()

object QualityCompressionSerializer : ClassSerializer<QualityCompression>(
    "com.sampledev.image.compress.ImageCompressionAlgorithm.Quality",
    listOf(field("quality", Int.serializer()) { it.quality }), { QualityCompression(it[0] as Int) })

object ResizeCompressionSerializer : ClassSerializer<ResizeCompression>(
    "com.sampledev.image.compress.ImageCompressionAlgorithm.Resize",
    listOf(field("scale", Double.serializer()) { it.scale }), { ResizeCompression(it[0] as Double) })

/**
 * Width and height are stored flat as pixel counts: a 640x480 target writes width 640 and height
 * 480, rebuilt into PixelDimension on read.
 */
object TargetSizeCompressionSerializer : ClassSerializer<TargetSizeCompression>(
    "com.sampledev.image.compress.ImageCompressionAlgorithm.TargetSize",
    listOf(
        field("quality", Int.serializer()) { it.quality },
        field("width", Int.serializer()) { it.size.width.px },
        field("height", Int.serializer()) { it.size.height.px },
    ),
    { TargetSizeCompression(it[0] as Int, TargetSize(PixelDimension(it[1] as Int), PixelDimension(it[2] as Int))) })

object PassThroughCompressionSerializer : ClassSerializer<PassThroughCompression>(
    "com.sampledev.image.compress.ImageCompressionAlgorithm.PassThrough",
    listOf(field("format", String.serializer()) { it.format }), { PassThroughCompression(it[0] as String) })

/** What happens to an image's metadata when it is compressed. */
enum class MetadataPolicy { KEEP, REMOVE }

/** An image item by its fields: a loaded image, or a failed one with its error. */
object ImageItemSerializer : KSerializer<ImageItem> {
    /**
     * Every value is a nullable string, so numbers are written as text and parsed back.
     */
    private val map = MapSerializer(String.serializer(), String.serializer().nullable)
    override val descriptor = map.descriptor

    override fun serialize(encoder: Encoder, value: ImageItem) = encoder.encodeSerializableValue(map, when (value) {
        is LoadedImage -> mapOf(
            "uri" to value.uri.toString(), "name" to value.name, "size" to value.size.toString(),
            "width" to value.width.toString(), "height" to value.height.toString(), "mimeType" to value.mimeType,
        )
        is FailedImage -> mapOf("uri" to value.uri.toString(), "error" to ((value.cause as? MediaLoadError) ?: MediaLoadError.UNKNOWN).name)
    })

    override fun deserialize(decoder: Decoder): ImageItem {
        val m = decoder.decodeSerializableValue(map)
        val uri = Uri.parse(m["uri"])
        val error = m["error"]
        // A present "error" key marks a failed item; every other key is then ignored.
        return if (error != null) FailedImage(uri, MediaLoadError.valueOf(error))
        else LoadedImage(uri, m["name"].orEmpty(), m["size"]!!.toLong(), m["width"]!!.toInt(), m["height"]!!.toInt(), m["mimeType"])
    }
}
