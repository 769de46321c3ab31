package unnamed

// Kotlin's lazy { } under its obfuscated name: value is computed once, on first read.
class k74(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
