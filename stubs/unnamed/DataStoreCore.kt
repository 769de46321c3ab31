// Stand-in for DataStore's single-process DataStoreImpl over a file: one writer at a time, a write lands whole by a rename.
package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class StoredData(@JvmField val value: Any?, @JvmField val version: Int) {
    @JvmField val storedHashCode = value?.hashCode() ?: 0
}

class StorageConnection(private val file: File, private val serializer: vs3) {
    suspend fun <R> readScope(block: suspend FileWriterBase.() -> R): R = FileWriterBase(file, serializer).use { it.block() }
}

class DataStoreCore(
    private val file: File,
    private val serializer: vs3,
    private val corruptionHandler: CorruptionHandler?,
    private val scope: CoroutineScope,
) : DataStore<Any?> {
    private val mutex = Mutex()
    private val state = MutableStateFlow<StoredData?>(null)
    private var version = 0

    // DataStoreImpl's read path: the storage connection opens a read scope on the file; the coordinator keeps the version.
    @JvmField val storageConnection = lazy { StorageConnection(file, serializer) }

    fun coordinator() = this

    fun getVersion() = version

    override fun getData(): Flow<Any?> = flow {
        if (state.value == null) withContext(scope.coroutineContext) { mutex.withLock { readDataOrRecover(true) } }
        emitAll(state.filterNotNull().map { it.value }.distinctUntilChanged())
    }

    override suspend fun updateData(transform: Function2<*, *, *>): Any? = withContext(scope.coroutineContext) {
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

    // The cached data, else the file's, else (when it is corrupt and a handler is set) the handler's data written back.
    fun readDataOrRecover(locked: Boolean): StoredData {
        state.value?.let { return it }
        val value = try {
            FileWriterBase(file, serializer).readData()
        } catch (e: CorruptionException) {
            val handler = corruptionHandler ?: throw e
            handler.handleCorruption(e).also { writeData(it, locked) }
        }
        return state.value ?: StoredData(value, version).also { state.value = it }
    }

    // Writes to a scratch file, syncs it, renames it over the file; returns the new version.
    fun writeData(value: Any?, locked: Boolean): Int {
        file.absoluteFile.parentFile?.mkdirs()
        val scratch = File(file.path + ".tmp")
        FileOutputStream(scratch).use {
            serializer.d(value, OutputWriter(it))
            it.fd.sync()
        }
        if (!scratch.renameTo(file)) throw IOException("Unable to rename $scratch to $file")
        version++
        state.value = StoredData(value, version)
        return version
    }
}
