// Stand-in for a library's tokens over a shared byte array: a factory base over the array and the token it makes.
package unnamed

abstract class ByteArrayFactoryBase(@JvmField val data: ByteArray) {
    abstract fun create(index: Int, data: ByteArray): Token

    fun create(index: Int): Token = create(index, data)
}

open class Token

class ByteArrayToken(@JvmField val data: ByteArray, @JvmField val index: Int, @JvmField val type: Byte) : Token() {
    fun value(): Byte = data[index]
}
