package unnamed

// kotlin.Unit as the code reads it under another name (UnitValue.INSTANCE): the field is Unit itself.

class UnitValue private constructor() {
    /**
     * This is the Unit object itself, so identity checks against Unit succeed.
     */
    companion object { @JvmField val INSTANCE: Unit = Unit }
}
