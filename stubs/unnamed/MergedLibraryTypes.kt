// Stand-ins for library interfaces that the R8-merged classes (DeviceStrategy, LockedCounter, LockedRunner) implement or call: DataStore's inter-process coordinator, a version strategy, a locked loader.
package unnamed

import kotlinx.coroutines.flow.Flow

interface DeviceInfoSource

/** How a device's platform version is handled: SDK 34 and later (SdkStrategy.s) or older (LegacyStrategy.E). */
interface VersionStrategy

object SdkStrategy {
    @JvmField val s: VersionStrategy = object : VersionStrategy {}
}

typealias LockedAction = suspend () -> Any?

/** DataStore's InterProcessCoordinator: a version counter, a lock and the updates made by other processes. */
interface gv1 {
    suspend fun current(): Int
    suspend fun increment(): Int
    suspend fun withLock(action: LockedAction): Any?
    suspend fun withLockCondition(condition: TwoArgFunction): Any?
    val context: Flow<Any?>
}

interface UpdaterSpriteCoroutine

interface LoadedState

fun interface FieldAccessor {
    fun read(source: UpdaterSpriteCoroutine): LoadedState
}

interface UpdaterSpriteLoop {
    fun lock()
    fun unlock()
}
