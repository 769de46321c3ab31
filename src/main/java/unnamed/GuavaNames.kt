package unnamed

/** Guava's natural ordering under the code's name. */
object NaturalOrder {
    /**
     * Nulls throw NullPointerException; elements that aren't mutually Comparable throw
     * ClassCastException.
     */
    @JvmField val instance: Comparator<*> = com.google.common.collect.Ordering.natural<Comparable<Any>>()
}

/** Guava's SortedIterable: a collection that keeps its elements in the order of its comparator. */
interface SortedCollection<E> : Iterable<E> {
    val comparator: Comparator<*>
}
