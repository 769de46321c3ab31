package i7

// kotlin.collections.listOf(vararg) under the name the code uses.
object m_2 {
    @JvmStatic fun <T> H(elements: Array<out T>): List<T> = elements.asList()
}
