package unnamed

import kotlin.random.Random

// kotlin.collections functions and values under the names the code uses.

private fun Iterable<*>.sizeOr(default: Int) = if (this is Collection<*>) size else default

object b70 {
    @JvmStatic fun g0(list: Iterable<Any?>): List<Any> = list.filterNotNull()
    @JvmStatic fun i0(list: List<Any?>): Any? = list.first()
    @JvmStatic fun r0(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second
    @JvmStatic fun v0(items: Iterable<Any?>): List<Any?> = items.toList()
    @JvmStatic fun x0(items: Iterable<Any?>): Set<Any?> = items.toSet()
}

object CollectionUtils {
    @JvmStatic fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = items.sizeOr(default)
    @JvmStatic fun first(items: Iterable<Any?>): Any? = items.first()
    @JvmStatic fun listOfNonNull(elements: Array<out Any?>): List<Any> = listOfNotNull(*elements)
    @JvmStatic fun plus(items: Collection<Any?>, element: Any?): List<Any?> = items + element
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int) = items.sizeOr(default)
    @JvmStatic fun sortedWith(items: Iterable<Any?>, comparator: Comparator<in Any?>): List<Any?> = items.sortedWith(comparator)
    @JvmStatic fun toList(items: Iterable<Any?>): List<Any?> = items.toList()
    @JvmStatic fun toMutableSet(items: Iterable<Any?>): MutableSet<Any?> = items.toMutableSet()
    @JvmStatic fun toSet(items: Iterable<Any?>): Set<Any?> = items.toSet()
}

object CollectionMapper {
    @JvmStatic fun mapCapacity(items: Iterable<*>, default: Int) = items.sizeOr(default)
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int) = items.sizeOr(default)
}

object CollectionSizes {
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int) = items.sizeOr(default)
}

object Lists {
    @JvmStatic fun lastOf(items: List<Any?>): Any? = items.last()
    @JvmStatic fun listOf(element: Any?): List<Any?> = kotlin.collections.listOf(element)
}

object ListBuilders {
    @JvmStatic fun listOf(element: Any?): List<Any?> = kotlin.collections.listOf(element)
}

object ListConversions {
    @JvmStatic fun toList(items: Iterable<Any?>): List<Any?> = items.toList()
}

object StringBuilders {
    @JvmStatic fun concat(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
}

object EmptyCollection : List<Any?> by emptyList() {
    override fun equals(other: Any?) = other is List<*> && other.isEmpty()
    override fun hashCode() = 1
    override fun toString() = "[]"
}

object EmptyEntries : Map<Any?, Any?> by emptyMap() {
    override fun equals(other: Any?) = other is Map<*, *> && other.isEmpty()
    override fun hashCode() = 0
    override fun toString() = "{}"
}

typealias ValuePair = Pair<Any?, Any?>

object NameDefaults {
    @JvmField val random: Random = Random.Default
}
