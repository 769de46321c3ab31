@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// kotlinx.serialization's serializer, descriptor, encoder and decoder under their obfuscated names and members.

/** KSerializer: b serializes, d deserializes, e is the descriptor. */
interface mz1 : KSerializer<Any?> {
    fun b(encoder: l44, value: Any?)

    fun d(decoder: sp0): Any?

    fun e(): ps3

    /**
     * The descriptor is whatever e() gives on each read.
     */
    override val descriptor: SerialDescriptor get() = e()

    /**
     * The l44 made here holds only the Encoder. b must call a() to get a composite before calling
     * l or v, which would otherwise throw on the null composite.
     */
    override fun serialize(encoder: Encoder, value: Any?) = b(l44(encoder, null), value)

    override fun deserialize(decoder: Decoder): Any? = d(sp0(decoder))
}

/** SerialDescriptor. */
interface ps3 : SerialDescriptor

/** A primitive's descriptor. */
class ka3(descriptor: SerialDescriptor) : ps3, SerialDescriptor by descriptor

object bv1 {
    @JvmField val b = ka3(Int.serializer().descriptor)
}

object c54 {
    @JvmField val M: SerialKind = StructureKind.CLASS
}

/** ClassSerialDescriptorBuilder: the element names (c) and their descriptors. */
class v50(@JvmField val serialName: String) {
    /**
     * c and descriptors are parallel lists: name i goes with descriptor i. Adding only through a()
     * keeps them aligned.
     */
    @JvmField val c = ArrayList<String>()
    @JvmField val descriptors = ArrayList<SerialDescriptor>()

    companion object {
        @JvmStatic
        fun a(builder: v50, name: String, descriptor: SerialDescriptor) {
            builder.c.add(name)
            builder.descriptors.add(descriptor)
        }
    }
}

/** A class descriptor built from a v50. */
class rs3(name: String, kind: SerialKind, elementsCount: Int, typeParameters: List<*>, builder: v50) :
    ps3,
    SerialDescriptor by buildClassSerialDescriptor(name, *typeParameters.map { it as SerialDescriptor }.toTypedArray(), builderAction = {
        builder.c.forEachIndexed { i, element -> element(element, builder.descriptors[i]) }
    })

/** Encoder (a begins a structure) and CompositeEncoder (l writes an int element, v ends). */
class l44(private val encoder: Encoder?, private val composite: CompositeEncoder?) {
    // This returns a new l44 holding only the composite; l and v must be called on that one,
    // encode on the original.
    fun a(descriptor: ps3) = l44(null, encoder!!.beginStructure(descriptor))

    // index is the element's position in descriptor, as v50 added it.
    fun l(index: Int, value: Int, descriptor: ps3) = composite!!.encodeIntElement(descriptor, index, value)

    fun v(descriptor: ps3) = composite!!.endStructure(descriptor)

    fun <T> encode(serializer: KSerializer<T>, value: T) = encoder!!.encodeSerializableValue(serializer, value)
}

/** Decoder: s begins a structure. */
class sp0(private val decoder: Decoder) {
    fun s(descriptor: ps3) = wc0(decoder.beginStructure(descriptor))

    fun <T> decode(serializer: KSerializer<T>): T = decoder.decodeSerializableValue(serializer)
}

/** Charsets.UTF_8. */
object c50 {
    @JvmField val a: java.nio.charset.Charset = Charsets.UTF_8
}

/** CompositeDecoder: f gives the next element index (-1 when done), q reads an int element, m ends. */
class wc0(private val composite: CompositeDecoder) {
    /**
     * Loop until this gives -1. Other negative values, such as unknown names, can also come back.
     */
    fun f(descriptor: ps3) = composite.decodeElementIndex(descriptor)

    fun q(descriptor: ps3, index: Int) = composite.decodeIntElement(descriptor, index)

    fun m(descriptor: ps3) = composite.endStructure(descriptor)
}

object s44 {
    @JvmStatic
    fun s0(text: String) = text.isBlank()
}

object dn {
    @JvmStatic
    fun s0(items: Array<out Any?>): List<Any?> = items.toList()
}
