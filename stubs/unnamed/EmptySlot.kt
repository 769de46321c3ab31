// Stands in for Jetpack Compose's runtime: Composer.Empty, what a slot holds before anything is remembered in it.
package unnamed

interface EmptyMarker {
    companion object {
        @JvmField val INSTANCE: EmptyMarker = EmptySlot.EMPTY
    }
}

interface EmptyValue : EmptyMarker {
    companion object
}

// Composer.Empty's type under an obfuscated name.
interface m68 : EmptyValue

class EmptySlot private constructor() : m68 {
    override fun toString() = "Empty"

    companion object {
        @JvmField val EMPTY = EmptySlot()
    }
}

object SlotDefaults {
    @JvmField val EMPTY = EmptySlot.EMPTY
}

object ComposerDefaults {
    @JvmField val EMPTY: EmptyValue = EmptySlot.EMPTY
}

object RememberedDefaults {
    @JvmField val EMPTY: EmptyMarker = EmptySlot.EMPTY
}

object ComposerSentinel {
    @JvmField val EMPTY: Any = EmptySlot.EMPTY
}

object ComposerSentinels {
    @JvmField val Empty: Any = EmptySlot.EMPTY
}

object ComposerMarkers {
    @JvmField val EMPTY = EmptySlot.EMPTY
    @JvmField val empty = EmptySlot.EMPTY
}

object ComposerState {
    @JvmField val empty = EmptySlot.EMPTY
}

object ComposerConstants {
    @JvmField val EMPTY = EmptySlot.EMPTY
}

object qc0 {
    @JvmField val a: m68 = EmptySlot.EMPTY
}
