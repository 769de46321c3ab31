package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

// Default values that ImageFormatValueProvider hands out.

enum class LayoutStyle { Stacked }

/** The policy used when none is given. */
object DefaultPolicy

class PolicyHolder(@JvmField val policy: Any?)

/** A value not set yet. */
class ValueHolder {
    /**
     * Null until set.
     */
    @JvmField var value: Any? = null
}

/** A type serialized by its registered name. */
class RegisteredType(@JvmField val name: String)

/** The contextual serializer of RegisteredType. */
class SerializerProvider(kind: Byte) : (List<KSerializer<*>>) -> KSerializer<*> {
    /**
     * Each call builds a new serializer. It writes only name and rebuilds from field 0 as the
     * name.
     */
    override fun invoke(typeArguments: List<KSerializer<*>>): KSerializer<*> = ClassSerializer<RegisteredType>(
        "RegisteredType",
        listOf(ClassSerializer.Field("name", @Suppress("UNCHECKED_CAST") (String.serializer() as KSerializer<Any?>)) { it.name }),
        { RegisteredType(it[0] as String) },
    )
}

class ContextDefaults private constructor() {
    companion object { @JvmField val DEFAULT: ExecutionContext = SpringConfig(0, null) }
}

/** The dispatcher for background work. */
class BackgroundContext private constructor() {
    /**
     * Dispatchers.Default: the shared pool meant for CPU-bound work.
     */
    companion object { @JvmField val INSTANCE: CoroutineDispatcher = Dispatchers.Default }
}
