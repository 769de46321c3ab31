// Stand-in for DataStore's single-process DataStoreImpl over a file: its cache of State, run-once init (and the init step's pieces that RepositoryLoader names) and coordinator; reads run through the first commit's DataStore lambda (EngineCallCoroutine), writes through its SyncedFileWriter and land whole by a rename.
package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

typealias StoreCore = DataStoreCore
typealias ReadFailure = StoreReadException
typealias FinalState = StoreFinal
typealias StoreState = VersionInfo
typealias StoreFinal = FinalVersion
typealias TerminalState = FinalVersion
typealias ZeroPool = DataStoreCore
typealias ip0 = DataStoreCore

// DataStore's State (VersionInfo, also StoreState) and its kinds.
sealed class VersionInfo(@JvmField val version: Int)

object StoreUninitialized : StoreState(-1)

class StoreData(@JvmField val value: Any?, version: Int) : StoreState(version) {
    @JvmField val storedHashCode = value?.hashCode() ?: 0
    val b get() = value
}

class StoreReadException(version: Int, @JvmField val readError: Throwable) : StoreState(version)

class FinalVersion(@JvmField val finalError: Throwable) : StoreState(Int.MAX_VALUE)

class StoreCache {
    @JvmField val stateFlow = MutableStateFlow<StoreState>(StoreUninitialized)

    fun current(): StoreState = stateFlow.value

    fun update(state: StoreState) {
        stateFlow.value = state
    }
}

// Runs its block once; later callers wait for that run, and a failed run is tried again.
class InitRunner(private val block: suspend () -> Unit) {
    private val mutex = Mutex()
    @Volatile private var done = false

    suspend fun run() {
        if (done) return
        mutex.withLock { if (!done) block().also { done = true } }
    }

    fun runOnce(completion: Continuation<Any?>): Any? = suspend { run() }.startCoroutineUninterceptedOrReturn(completion)
}

class InitTasks(@JvmField val initializer: Any)

// The init step's pieces under their obfuscated names (RepositoryLoader): the pending init tasks, the api they run
// against, its finished flag and current data, and the data, hash and version it returns.
class yg4(@JvmField var v: List<suspend (qo0) -> Unit>?)

class qo0(@JvmField val mutex: np2, @JvmField val isFinished: kg3, @JvmField val currentData: og3, @JvmField val store: ip0)

class kg3 { @JvmField var s = false }

class og3 { @JvmField var s: Any? = null }

class co0(@JvmField val hashCode: Int, @JvmField val version: Int, @JvmField val value: Any?)

/**
 * No check that one file has one active store; DataStore's FileStorage throws when a second store
 * connects to the same file.
 */
class StorageConnection(private val file: File, private val serializer: vs3) {
    suspend fun <R> readScope(block: suspend FileWriterBase.() -> R): R = FileWriterBase(file, serializer).use { it.block() }
}

// The single-process coordinator is the first commit's LockedCounter: the version counts writes; no other process
// writes, so no update arrives.
typealias StoreCoordinator = LockedCounter

suspend fun LockedCounter.getVersion(): Int = current()

suspend fun LockedCounter.a(): Int = current()

suspend fun LockedCounter.incrementAndGetVersion(): Int = increment()

fun LockedCounter.updates() = context

// On an update from another process, reads the file again unless the store has ended: ResultDispatcher kind 1.
typealias UpdateCollector = ResultDispatcher

/** Where the store reads: its scope's context. */
class StoreReader(private val scope: CoroutineScope) {
    fun readContext() = scope.coroutineContext
}

class DataStoreCore(
    private val file: File,
    private val serializer: vs3,
    private val corruptionHandler: CorruptionHandler?,
    private val scope: CoroutineScope,
) : DataStore<Any?> {
    private val mutex = Mutex()
    private val coordinator = LockedCounter(file.path)
    @JvmField val cache = StoreCache()
    @JvmField val reader = StoreReader(scope)
    val stateHolder get() = cache

    suspend fun update(requireLock: Boolean) = readStateLocked(requireLock)
    @JvmField val storageConnection = lazy { StorageConnection(file, serializer) }
    @JvmField val initTasks = InitTasks(InitRunner { mutex.withLock { readDataOrRecover(true) } })
    @Suppress("UNCHECKED_CAST")
    private val updateCollection by lazy { scope.launch(block = EngineCallCoroutine(this, null, 0) as suspend CoroutineScope.() -> Unit) }

    fun coordinator(): StoreCoordinator = coordinator

    fun c(): StoreCoordinator = coordinator

    suspend fun h(locked: Boolean): StoreData = readDataOrRecover(locked)

    fun connection(): StoreCoordinator = coordinator

    @Suppress("UNCHECKED_CAST")
    override fun getData(): Flow<Any?> = flow {
        updateCollection.start()
        val first = withContext(scope.coroutineContext, EngineCallCoroutine(this@DataStoreCore, null, 1) as suspend CoroutineScope.() -> Any?)
        if (first is StoreReadException) throw first.readError
        emitAll(cache.stateFlow.takeWhile { it !is StoreFinal }.filter { it !is StoreUninitialized }.map {
            if (it is StoreReadException) throw it.readError
            (it as StoreData).value
        }.distinctUntilChanged())
    }

    override suspend fun updateData(transform: Function2<*, *, *>): Any? = withContext(scope.coroutineContext) {
        (initTasks.initializer as InitRunner).run()
        mutex.withLock {
            val current = readDataOrRecover(true)
            @Suppress("UNCHECKED_CAST")
            val newData = (transform as suspend (Any?) -> Any?)(current.value)
            check((current.value?.hashCode() ?: 0) == current.storedHashCode) {
                "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
            }
            if (current.value != newData) writeData(newData, true)
            newData
        }
    }

    fun readAndInit(completion: Continuation<Any?>): Any? =
        suspend {
            val version = coordinator.getVersion()
            try {
                (initTasks.initializer as InitRunner).run()
            } catch (e: Throwable) {
                cache.update(StoreReadException(version, e))
                throw e
            }
        }.startCoroutineUninterceptedOrReturn(completion)

    fun readState(requireLock: Boolean, completion: Continuation<Any?>): Any? =
        suspend { readStateLocked(requireLock) }.startCoroutineUninterceptedOrReturn(completion)

    // The cached state while it is current, else the file read again (a failed read becomes the cached state).
    suspend fun readStateLocked(requireLock: Boolean): StoreState {
        val current = cache.current()
        if (current is StoreData && current.version == coordinator.getVersion()) return current
        val state = try {
            if (requireLock) mutex.withLock { readDataOrRecover(true) } else readDataOrRecover(false)
        } catch (e: Throwable) {
            StoreReadException(coordinator.getVersion(), e)
        }
        cache.update(state)
        return state
    }

    // The cached data, else the file's, else (when it is corrupt and a handler is set) the handler's data written back.
    suspend fun readDataOrRecover(locked: Boolean): StoreData {
        val current = cache.current()
        if (current is StoreData && current.version == coordinator.getVersion()) return current
        val value = try {
            storageConnection.value.readScope { readData() }
        } catch (e: CorruptionException) {
            val handler = corruptionHandler ?: throw e
            val recovered = handler.handleCorruption(e)
            writeData(recovered, locked)
            return cache.current() as StoreData
        }
        return StoreData(value, coordinator.getVersion()).also { cache.update(it) }
    }

    // Writes a scratch file through SyncedFileWriter, renames it over the file; returns the new version.
    suspend fun writeData(value: Any?, locked: Boolean): Int {
        file.absoluteFile.parentFile?.mkdirs()
        val scratch = File(file.path + ".tmp")
        SyncedFileWriter(scratch, serializer).use { it.writeContents(value) }
        if (!scratch.renameTo(file)) throw IOException("Unable to rename $scratch to $file")
        val version = coordinator.incrementAndGetVersion()
        cache.update(StoreData(value, version))
        return version
    }
}
