package unnamed

object f11 {
    @JvmField val s: List<Nothing> = emptyList()
}

object c70 {
    @JvmStatic fun Z(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
