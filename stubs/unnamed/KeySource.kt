// Stands in for the library types that FlagSupplier compares: a source holding a key and a lazily made value, whose wrapper refers to a key.
package unnamed

class KeyToken

class KeySource(@JvmField val key: KeyToken?, @JvmField val lazyValue: Lazy<KeyValueHolder?>)

class KeyValueHolder(@JvmField val wrapper: KeyWrapper?)

class KeyWrapper(@JvmField val keyRef: KeyToken?)
