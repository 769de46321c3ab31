// Stand-ins for library types that first-commit files only name (as a parameter, result or base) and never call into.
package unnamed

open class AdapterInfo

open class PlatformConfig

interface PlatformInfo {
    fun platformName(): String
}

interface PreferencesOwner

abstract class BaseState

open class ValueType

interface DelegateContract

interface DelegateTarget

open class DialogViewHolder

open class ShapeResult

interface TaskOwner

abstract class StateComponent

open class SessionState

abstract class SerializableBase

class ValueWrapperFactory(@JvmField val kind: Byte)

open class ValueDelegate

// A worker bound to one thread: it is told of an outcome (a code and the callback it came through), then finished.
abstract class ThreadTarget(@JvmField val thread: Thread) {
    abstract fun notify(code: Int, callback: CallbackHolder?)

    abstract fun finish()
}
