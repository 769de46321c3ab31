package unnamed

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** kotlinx.serialization's descriptor builder, as the code calls it. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface TypeDescriptor : SerialDescriptor

object StructureKinds {
    @JvmField val CLASS: SerialKind = StructureKind.CLASS
    @JvmField val OBJECT: SerialKind = StructureKind.OBJECT
}

object ListKinds {
    @JvmField val LIST: SerialKind = StructureKind.LIST
}

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object Descriptors {
    /**
     * buildSerialDescriptor rejects a blank serialName and StructureKind.CLASS, both with
     * IllegalArgumentException. So StructureKinds.CLASS cannot be passed here.
     */
    @JvmStatic fun build(serialName: String, kind: SerialKind, typeParameters: Array<out SerialDescriptor>, builder: (ClassSerialDescriptorBuilder) -> Unit): SerialDescriptor =
        buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}

/** An object serializer's annotations. */
class FieldSource(@JvmField val annotations: List<Annotation>)

/** A list serializer's element descriptor. */
class ListSource(@JvmField val elementDescriptor: SerialDescriptor)

class DescriptorBlock(@JvmField val source: FieldSource, @JvmField val kind: Byte) : (ClassSerialDescriptorBuilder) -> Unit {
    /**
     * This replaces the builder's annotations rather than adding to them.
     */
    override fun invoke(builder: ClassSerialDescriptorBuilder) { builder.annotations = source.annotations }
}

class ElementsBlock(@JvmField val source: ListSource, @JvmField val kind: Byte) : (ClassSerialDescriptorBuilder) -> Unit {
    /**
     * A list descriptor has exactly one element, named "elements", whose descriptor is the list's
     * element type.
     */
    override fun invoke(builder: ClassSerialDescriptorBuilder) { builder.element("elements", source.elementDescriptor) }
}
