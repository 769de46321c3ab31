package unnamed

// Other names of kotlin.Unit as the code reads them (UnitValue.INSTANCE, vk4.a...): each field is Unit itself.

class UnitValue private constructor() {
    companion object { @JvmField val INSTANCE: Unit = Unit }
}

class Unit2 private constructor() {
    companion object { @JvmField val INSTANCE: Unit = Unit }
}

class VoidResult private constructor() {
    companion object { @JvmField val INSTANCE: Unit = Unit }
}

class vk4 private constructor() {
    companion object { @JvmField val a: Unit = Unit }
}

class UnitMarker private constructor() {
    companion object { @JvmField val INSTANCE: Unit = Unit }
}
