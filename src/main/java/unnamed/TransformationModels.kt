@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** A class serializer whose fields are whole numbers, written as longs under their names. */
open class FieldsSerializer<T : Any>(
    serialName: String, private val names: List<String>, private val read: (T) -> LongArray, private val make: (LongArray) -> T,
) : KSerializer<T> {
    /**
     * Element i is named names[i] and holds a long, so the order of names is the field order.
     */
    override val descriptor = buildClassSerialDescriptor(serialName) { names.forEach { element(it, Long.serializer().descriptor) } }

    override fun serialize(encoder: Encoder, value: T) {
        val values = read(value)
        // read must give exactly one value per name, in the same order as names.
        encoder.encodeStructure(descriptor) { values.forEachIndexed { i, v -> encodeLongElement(descriptor, i, v) } }
    }

    override fun deserialize(decoder: Decoder): T = decoder.decodeStructure(descriptor) {
        // Fields absent from the input stay 0.
        val values = LongArray(names.size)
        while (true) {
            // Elements may arrive in any order and each goes to its own index. A repeated name
            // keeps its last value.
            val i = decodeElementIndex(descriptor)
            if (i == CompositeDecoder.DECODE_DONE) break
            values[i] = decodeLongElement(descriptor, i)
        }
        make(values)
    }
}

/**
 * Has no elements, so it writes an empty structure ({} in JSON) and reads back whatever make
 * returns.
 */
open class FieldlessSerializer<T : Any>(serialName: String, make: () -> T) : FieldsSerializer<T>(serialName, emptyList(), { LongArray(0) }, { make() })

/** A model of another version of the app, known here only by its serializer. */
class SerializableModel {
    companion object {
        /**
         * The serial name identifies the type in written data, so changing it stops reading data
         * written under the old name.
         */
        fun serializer(): KSerializer<SerializableModel> = FieldlessSerializer("com.meldenex.images.common.model.SerializableModel", ::SerializableModel)
    }
}

sealed class MediaDefinition

/** An image transformation of another version of the app; only three are known by name. */
sealed class ModelTransformation

class FirstTransformation : ModelTransformation()
class SecondTransformation : ModelTransformation()
object FlipAroundXAxes : ModelTransformation()
object FlipAroundYAxes : ModelTransformation()
object GrayScale : ModelTransformation()
class SixthTransformation : ModelTransformation()
class SeventhTransformation : ModelTransformation()
class EighthTransformation : ModelTransformation()
class NinthTransformation : ModelTransformation()

/**
 * Prefix of every serial name below. Changing it changes the names found in written data.
 */
private const val TRANSFORMATION = "com.meldenex.image.model.ModelTransformation"

object FirstTransformationSerializer : FieldlessSerializer<FirstTransformation>("$TRANSFORMATION.FirstTransformation", ::FirstTransformation)
object SecondTransformationSerializer : FieldlessSerializer<SecondTransformation>("$TRANSFORMATION.SecondTransformation", ::SecondTransformation)
object SixthTransformationSerializer : FieldlessSerializer<SixthTransformation>("$TRANSFORMATION.SixthTransformation", ::SixthTransformation)
object SeventhTransformationSerializer : FieldlessSerializer<SeventhTransformation>("$TRANSFORMATION.SeventhTransformation", ::SeventhTransformation)
object EighthTransformationSerializer : FieldlessSerializer<EighthTransformation>("$TRANSFORMATION.EighthTransformation", ::EighthTransformation)
object NinthTransformationSerializer : FieldlessSerializer<NinthTransformation>("$TRANSFORMATION.NinthTransformation", ::NinthTransformation)

/** How covered segments of an image are drawn. */
sealed class CoverSegmentsEffect {
    companion object {
        /**
         * Writes a discriminator holding the subclass's serial name. The class and serializer
         * arrays must line up index by index.
         */
        fun serializer(): KSerializer<CoverSegmentsEffect> = SealedClassSerializer(
            "$TRANSFORMATION.CoverSegments.Effect", CoverSegmentsEffect::class,
            arrayOf(FirstCoverEffect::class, SecondCoverEffect::class, ThirdCoverEffect::class),
            arrayOf(FirstCoverEffectSerializer, SecondCoverEffectSerializer, ThirdCoverEffectSerializer),
        )
    }
}

class FirstCoverEffect : CoverSegmentsEffect()
class SecondCoverEffect : CoverSegmentsEffect()
class ThirdCoverEffect : CoverSegmentsEffect()

object FirstCoverEffectSerializer : FieldlessSerializer<FirstCoverEffect>("$TRANSFORMATION.CoverSegments.Effect.FirstCoverEffect", ::FirstCoverEffect)
object SecondCoverEffectSerializer : FieldlessSerializer<SecondCoverEffect>("$TRANSFORMATION.CoverSegments.Effect.SecondCoverEffect", ::SecondCoverEffect)
object ThirdCoverEffectSerializer : FieldlessSerializer<ThirdCoverEffect>("$TRANSFORMATION.CoverSegments.Effect.ThirdCoverEffect", ::ThirdCoverEffect)

/** The shapes a covered segment can take: none is known by name here. */
enum class CoverShape
