@file:JvmName("CollectionAliases")

package unnamed

import kotlin.random.Random

// kotlin.collections functions and values under the names the code uses.

private fun Iterable<*>.sizeOr(default: Int) = if (this is Collection<*>) size else default

object b70 {
    /**
     * Throws NoSuchElementException on an empty list.
     */
    @JvmStatic fun <T> i0(list: List<T>): T = list.first()
}

object CollectionUtils {
    /**
     * An iterable that is not a Collection is not counted, and the default is returned instead.
     */
    @JvmStatic fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = items.sizeOr(default)
    @JvmStatic fun first(items: Iterable<Any?>): Any? = items.first()
    /**
     * Nulls are dropped; for example, [a, null, b] gives [a, b].
     */
    @JvmStatic fun listOfNonNull(elements: Array<out Any?>): ArrayList<Any> = elements.filterNotNullTo(ArrayList())
    /**
     * Returns a new list and leaves the input unchanged.
     */
    @JvmStatic fun plus(items: Collection<Any?>, element: Any?): List<Any?> = items + element
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int) = items.sizeOr(default)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sortedWith(items: Iterable<Any?>, comparator: Comparator<*>): List<Any?> = items.sortedWith(comparator as Comparator<Any?>)
    @JvmStatic fun toList(items: Iterable<Any?>): List<Any?> = items.toList()
    /**
     * Duplicates collapse, and the set keeps the order in which elements were first seen.
     */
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
    /**
     * Throws NoSuchElementException on an empty list.
     */
    @JvmStatic fun lastOf(items: List<Any?>): Any? = items.last()
    /**
     * The list is read-only and holds exactly one element, which may be null.
     */
    @JvmStatic fun listOf(element: Any?): List<Any?> = kotlin.collections.listOf(element)
}

object ListBuilders {
    @JvmStatic fun listOf(element: Any?): List<Any?> = kotlin.collections.listOf(element)
}

object ListConversions {
    @JvmStatic fun toList(items: Iterable<Any?>): List<Any?> = items.toList()
}

object StringBuilders {
    /**
     * Each part is appended as its string form, so a null part appends "null".
     */
    @JvmStatic fun concat(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
}

class EmptyCollection private constructor() {
    companion object { @JvmField val INSTANCE: List<Any?> = emptyList() }
}

class EmptyEntries private constructor() {
    companion object { @JvmField val INSTANCE: Map<Any?, Any?> = emptyMap() }
}

typealias ValuePair = Pair<Any?, Any?>

object NameDefaults {
    // The shared default generator, which may be called from several threads.
    @JvmField val random: Random = Random.Default
}

class EmptyListObject private constructor() {
    companion object { @JvmField val INSTANCE: List<Any?> = emptyList() }
}

class EmptyListValue private constructor() {
    companion object { @JvmField val INSTANCE: List<Any?> = emptyList() }
}

class EmptyItems private constructor() {
    companion object { @JvmField val INSTANCE: List<Any?> = emptyList() }
}

class EmptySetObject private constructor() {
    companion object { @JvmField val INSTANCE: Set<Any?> = emptySet() }
}

object EmptyCollections {
    @JvmField val EMPTY_SET: Set<Any?> = emptySet()
}

class EmptyMapping private constructor() {
    companion object { @JvmField val INSTANCE: Map<Any?, Any?> = emptyMap() }
}

object ListUtils {
    /**
     * first and last throw NoSuchElementException on an empty list.
     */
    @JvmStatic fun first(items: List<Any?>): Any? = items.first()
    @JvmStatic fun last(items: List<Any?>): Any? = items.last()
    /**
     * On an empty list, tail returns an empty list rather than throwing.
     */
    @JvmStatic fun tail(items: List<Any?>): List<Any?> = items.drop(1)
}

object ListCopies {
    @JvmStatic fun copyOf(items: Iterable<Any?>): List<Any?> = items.toList()
    @JvmStatic fun immutableCopy(items: Iterable<Any?>): List<Any?> = items.toList()
    /**
     * Returns a new list, so later changes to it do not reach items.
     */
    @JvmStatic fun toArrayList(items: Collection<Any?>): ArrayList<Any?> = ArrayList(items)
}

object CollectionOps {
    @JvmStatic fun plus(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second
}

object ArrayUtils {
    @JvmStatic fun toList(items: Array<out Any?>): List<Any?> = items.toList()
}

/**
 * A read-only view that stays live: later writes to the array show through it.
 */
class ArrayCollectionView(private val values: Array<out Any?>, private val isVarargs: Boolean) : AbstractList<Any?>() {
    override val size get() = values.size
    /**
     * Throws ArrayIndexOutOfBoundsException outside 0 to size - 1.
     */
    override fun get(index: Int) = values[index]
}

object Preconditions {
    @JvmStatic fun checkElementIndex(index: Int, size: Int) {
        // Valid indexes run from 0 to size - 1, so an index equal to size throws.
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }
    @JvmStatic fun checkPositionIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        // toIndex is exclusive and may equal size. For example, size 5 accepts 0 to 5 but not 0 to
        // 6.
        if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        // Reversed bounds throw IllegalArgumentException, not IndexOutOfBoundsException.
        require(fromIndex <= toIndex) { "fromIndex: $fromIndex > toIndex: $toIndex" }
    }
    /**
     * A null message gives the text "null".
     */
    @JvmStatic fun missing(message: Any?): Nothing = throw NullPointerException(message.toString())
    @JvmStatic fun throwIllegalArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())
}

typealias PendingPair<A, B> = Pair<A, B>

typealias ObjectPair = Pair<Any?, Any?>

object CollectionsKt {
    // Returns null for an empty list instead of throwing, unlike the other first helpers.
    @JvmStatic fun j0(items: List<Any?>): Any? = items.firstOrNull()
    @JvmStatic fun r0(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second
    @JvmStatic fun toList(items: Iterable<Any?>): List<Any?> = items.toList()
}

object CollectionHelpers {
    @JvmStatic fun toArrayList(items: Collection<Any?>): ArrayList<Any?> = ArrayList(items)
}

object Lists2 {
    /**
     * A null collection gives an empty list.
     */
    @JvmStatic fun toArrayList(items: Collection<Any?>?): ArrayList<Any?> = ArrayList(items.orEmpty())
}

object ListHelpers {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sortedWith(items: Iterable<Any?>, comparator: Comparator<*>): List<Any?> = items.sortedWith(comparator as Comparator<Any?>)
}

object ArrayChecks {
    /**
     * Elements are compared with equals, and a null element matches a null entry.
     */
    @JvmStatic fun contains(element: Any?, items: Array<out Any?>): Boolean = element in items
}

object EntryErrors {
    /**
     * Each get makes a new exception with no message.
     */
    @JvmField val emptySupplier: java.util.function.Supplier<NoSuchElementException> = java.util.function.Supplier { NoSuchElementException() }
}

class LazyHolder(@JvmField val value: Any?)

typealias LoadMode = LazyThreadSafetyMode

object LazyFactory {
    /**
     * The mode decides the locking: SYNCHRONIZED runs the initializer once across threads, while
     * NONE gives no guard.
     */
    @JvmStatic fun create(mode: LazyThreadSafetyMode, initializer: () -> Any?): LazyValue = LazyValueImpl(lazy(mode, initializer))
}

private class LazyValueImpl(lazy: Lazy<Any?>) : LazyValue, Lazy<Any?> by lazy

fun LazyValue.getValue(): Any? = value

object Randoms {
    @JvmField val DEFAULT: Random = Random.Default
}

typealias KeyValuePair = Pair<Any?, Any?>

class ThrowableSequence(private val first: () -> Any?, private val next: (Any?) -> Any?) : ValueSequence {
    // The sequence ends as soon as first or next returns null, so a null from first gives an empty
    // iterator.
    override fun iterator(): Iterator<Any?> = generateSequence(first) { next(it) }.iterator()
}

interface LimitedSequence : ValueSequence {
    fun take(): Sequence<Any?>
}

object MutableLists {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun removeMatching(items: MutableList<*>, predicate: (Any?) -> Boolean): Boolean = (items as MutableList<Any?>).removeAll(predicate)
}
