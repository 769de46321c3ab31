// Stands in for Jetpack Compose's runtime: Composer.Empty, what a slot holds before anything is remembered in it.
package unnamed

class EmptySlot private constructor() {
    override fun toString() = "Empty"

    companion object {
        @JvmField val EMPTY = EmptySlot()
    }
}

object SlotDefaults {
    @JvmField val EMPTY = EmptySlot.EMPTY
}

object ComposerDefaults {
    @JvmField val EMPTY: Any = EmptySlot.EMPTY
}

object RememberedDefaults {
    @JvmField val EMPTY: Any = EmptySlot.EMPTY
}

object ComposerSentinel {
    @JvmField val EMPTY: Any = EmptySlot.EMPTY
}

object ComposerSentinels {
    @JvmField val Empty: Any = EmptySlot.EMPTY
}

object qc0 {
    @JvmField val a: Any = EmptySlot.EMPTY
}
