// Stand-in for Firebase's component model: the container a component factory reads its dependencies from, the factory, and a qualified-item predicate.
package unnamed

interface ComponentHost {
    fun <T> get(type: Class<T>): T?
}

fun interface ComponentCreator {
    fun create(host: ComponentHost): Any?
}

interface MatchItem {
    fun getValue(): Any?

    fun matches(value: Any?): Boolean
}

fun interface MatchPredicate {
    fun test(first: MatchItem, second: MatchItem): Boolean
}
