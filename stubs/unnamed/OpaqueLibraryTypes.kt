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
