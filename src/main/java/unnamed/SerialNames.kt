@file:OptIn(kotlinx.serialization.SealedSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty

// kotlinx.serialization's enum serializer, descriptor, Json and JsonNames, and kotlin.reflect's lazy type lookups, under the names TaskRunner gives them.

/** EnumSerializer: the enum's constants, in declaration order. */
class EnumTypeSerializer(@JvmField val serialName: String, @JvmField val values: Array<Enum<*>>)

/** SerialDescriptor with the member names the code calls. */
interface ElementDescriptor : SerialDescriptor {
    /**
     * Each member forwards to the SerialDescriptor member of the same meaning. An index runs from
     * 0 until elementCount().
     */
    fun elementCount() = elementsCount
    fun elementAnnotations(index: Int): List<Annotation> = getElementAnnotations(index)
    fun kind(): SerialKind = kind
    fun elementName(index: Int) = getElementName(index)
}

object SerialKinds {
    @JvmField val ENUM: SerialKind = SerialKind.ENUM
}

/** JsonNames: the other names an element is decoded by. */
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class AlternativeNames(vararg val names: String)

/** Json: a configured format; d is Json.Default. */
open class JsonFormat(@JvmField val json: Json) {
    /** Json's serializers module, merged into CompatHelper by the build; nothing reads it here. */
    @JvmField val b: CompatHelper? = null

    /**
     * Malformed or mismatched text throws rather than giving null.
     */
    fun a(serializer: KSerializer<Any?>, text: String): Any? = json.decodeFromString(serializer, text)
    fun b(serializer: KSerializer<Any?>, value: Any?): String = json.encodeToString(serializer, value)

    companion object {
        // Json.Default rejects keys the serializer doesn't know, so an extra field in the text
        // makes decoding throw.
        @JvmField val d = JsonFormat(Json.Default)
    }
}

object MapAccess {
    /**
     * A missing key throws NoSuchElementException. A key that is present but mapped to null gives
     * null.
     */
    @JvmStatic fun getOrThrow(key: Any?, map: Map<Any?, Any?>): Any? = map.getValue(key)
}

/** A property, function or parameter whose type is looked up lazily. */
class PropertyHandle(@JvmField val property: KProperty<*>)

class FunctionHandle(@JvmField val function: KFunction<*>) {
    /**
     * The type is read from the function on every call; nothing is cached.
     */
    fun computeType() = function.returnType
}

class ParameterHandle(@JvmField val parameter: KParameter)

object DefaultContext

object Resolver {
    @JvmStatic fun resolve(handle: PropertyHandle, context: DefaultContext) = handle.property.returnType
    @JvmStatic fun resolve(handle: ParameterHandle, context: DefaultContext) = handle.parameter.type
}
