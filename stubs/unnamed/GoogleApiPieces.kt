// Stand-ins for Play services' GoogleApiManager and the client, connection and telemetry records that its call telemetry reads.
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

class ApiManager(looper: Looper) {
    @JvmField val clients: MutableMap<ClientKey, ClientConnection> = ConcurrentHashMap()
    @JvmField val handler = Handler(looper)
    @JvmField var active = true

    fun isActive(): Boolean = active
}

class ClientKey(@JvmField val name: String)

interface RemoteClient

class ClientConnection(@JvmField val client: RemoteClient) {
    @JvmField var callCount = 0
}

open class BaseClient(@JvmField val clientType: Short) : RemoteClient {
    @JvmField var connectionInfo: ConnectionInfo? = null
    @JvmField var connecting = false

    fun isConnecting(): Boolean = connecting
}

class ConnectionInfo(@JvmField val telemetryConfig: TelemetryConfig?)

class TelemetryConfig(
    @JvmField val enabled: Boolean,
    @JvmField val timingEnabled: Boolean,
    @JvmField val maxCalls: Int,
    @JvmField val includedMethods: IntArray?,
    @JvmField val excludedMethods: IntArray?,
)

class RootConfig(
    @JvmField val enabled: Boolean,
    @JvmField val timingEnabled: Boolean,
    @JvmField val periodMillis: Int,
    @JvmField val maxCalls: Int,
    @JvmField val version: Int,
)

data class MethodCallRecord(
    val methodKey: Int,
    val statusCode: Int,
    val errorCode: Int,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val callingModule: String?,
    val callingEntryPoint: String?,
    val clientType: Int,
    val latencyMillis: Int,
)

data class TelemetryMessage(val record: MethodCallRecord, val version: Int, val periodMillis: Int, val maxCalls: Int)
