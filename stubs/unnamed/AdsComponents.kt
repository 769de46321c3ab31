// Stands in for the Mobile Ads SDK's process-wide helpers that AppComponents holds (they keep only the state it sets and the timing parameters' registry), its flag-gated deferred tasks, its signal results and a clean-up task's connectivity pieces.
package unnamed

class AppConfig(kind: Byte)
class StorageComponent(kind: Byte)
class ClockComponent(kind: Byte)
class CacheStore
open class ConnectivityHelper

// What CleanupTask's dispose works with: the values it captured (context, connectivity, a fired flag), the network
// check and the listener it tells once.
fun interface Disposable { fun dispose() }
fun interface Listener22 { fun onEvent() }
fun interface Connectivity { fun isAvailable(): Boolean }
class ConnectivityCaptures(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?)
open class ConnectivityHelperApi26 : ConnectivityHelper()
open class ConnectivityHelperApi28 : ConnectivityHelperApi26()
class ConnectivityHelperApi30 : ConnectivityHelperApi28()
class TaskScheduler { val paramRegistry: ParamRegistry? = ParamRegistry() }
class PermissionChecker(kind: Byte)
class NetworkRegistry { @JvmField var lastUpdate = 0L }
class LogSink(kind: Byte)
class DeviceInfo
class SessionStore
class PushRegistry(kind: Byte)
class IdGenerator(kind: Byte)
class SessionCounter(kind: Byte)
class DispatchState {
    @JvmField var handler: Any? = null
    @JvmField var active = false
    @JvmField var listener: Any? = null
    @JvmField var callback: Any? = null
    @JvmField var target: Any? = null
}
class BridgeFactory(kind: Byte)
class TimeProvider(kind: Byte)
class EventQueue(kind: Byte)
class MetricsSink
class RateLimiter
/** The app's ad volume: muted or not, and its scale. */
class AppVolume {
    @JvmField var active = false
    @JvmField var scale = 1.0f
}

/** A Mobile Ads task run at once (execute) or, when its flag and config allow, deferred. */
interface FlaggedTask {
    fun execute()
    fun executeDeferred()
}

class DeferredConfig {
    @JvmField var enabled = false
}

/** A signal request's result, handed on to its target. */
class SignalResult
