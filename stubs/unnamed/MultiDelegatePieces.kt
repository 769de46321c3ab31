// Stands in for the library pieces MultiDelegate's roles name: Mobile Ads mediation and ping reporting, Room's queries and migrations for WorkManager's database, Guava futures' callbacks, Crashlytics' analytics relay, DataStore-backed settings, AppCompat's seek bar attributes and Compose's scatter-map pieces; pings and events are logged, not sent.
package unnamed

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow

// The roles MultiDelegate plays.
interface EntryObserver {
    fun refresh(p: EntryHolder)
    fun areEquivalent(o: Any?, o1: Any?): Boolean
}
interface Cancellable { fun cancel() }
typealias Canceller = Cancellable
interface ReadCallback { fun readChunk(yd: ChunkSource, i: Int) }
interface PageListener { fun postHtmlLoaded(s: String?, i: Int, s1: String?, z: Boolean) }
interface Rollback { fun applyTo(o: Any?) }
interface LoaderFactory { fun createLoader(): LoaderHandle }
interface Factory { fun withEntry(df: ContentSource): Builder }
interface Reporter { fun onAdFailedToLoad(z: AdShowError) }

fun <E : CoroutineContext.Element> CoroutineContext.lookup(key: CoroutineContext.Key<E>): E? = get(key)

/** flow { block }: each collection runs the suspend block with the collector. */
class FlowWrapper(private val block: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { (block as Function2<Any?, Any?, Any?>).invoke(collector, it) }
    }
}

/** A job's completion handler; the channel it would close is left to its collector. */
class CancelTask(@JvmField val target: Any?, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = Unit
}

// Mobile Ads mediation and ping reporting.
class AdapterWrapper(@JvmField val adapter: Any)
class AdapterHolder
interface ErrorSink {
    fun onAdFailedWithError(details: AdShowError)
    fun onAdFailedWithMessage(code: Int, message: String?)
    fun onAdFailedWithCode(code: Int)
}
class AdInfo(@JvmField val aai: String?, @JvmField val requestId: String?, @JvmField val format: Int) {
    companion object {
        @JvmStatic fun formatName(format: Int): String = when (format) {
            1 -> "banner"; 2 -> "interstitial"; 3 -> "native"; 4 -> "rewarded"; else -> "unknown"
        }
    }
}
enum class ResultCode { SUCCESS, FAILURE }
class PingReporter {
    @JvmField val urlBuilder = UrlBuilder()
    @JvmField val pinger = Pinger()

    class UrlBuilder {
        fun build(params: Map<String, String?>): String =
            params.entries.joinToString("&", "https://localhost/ping?") { it.key + "=" + it.value }
    }
    class Pinger {
        fun ping(url: String, headers: Any?): ResultCode {
            Log.d("Ads", "ping not sent: $url")
            return ResultCode.SUCCESS
        }
    }
}
class ExecutorHolder(@JvmField val executor: Executor) {
    @JvmField val reporter = PingReporter()
}
/** A queued ping run: pings are logged, not sent. */
class ExecuteTask(@JvmField val owner: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        Log.d("Ads", "ping task $kind not sent")
    }
}
class ConfigRegistry {
    @JvmField val store = FlagStore()
    @JvmField val flagProvider = store

    class FlagStore {
        fun read(flag: AdFlag): Any? = flag.get()
        fun getFlag(flag: AdFlag): Any? = read(flag)
    }

    companion object {
        @JvmField val instance = ConfigRegistry()
    }
}
object FlagsHolder { @JvmField val settings = ConfigRegistry.instance }
object FlagKeys { @JvmField val TIMING_DETAILS_FLAG = AdFlag("gads:csi:timing_details:enabled", false) }

/** A timed event of an ad request, after [parent] when it has one. */
class TimingEvent(@JvmField val time: Long, @JvmField val name: String?, @JvmField val parent: TimingEvent?)
class TimingResult(@JvmField val durations: String, @JvmField val details: String?)

/** How a request parameter's new value joins the one it already has: by default it replaces it. */
fun interface ParamMerger {
    fun merge(existing: String?, value: String): String

    companion object {
        @JvmField val DEFAULT = ParamMerger { _, value -> value }
    }
}
class ParamRegistry {
    @JvmField val map = HashMap<String, ParamMerger>()
}

class HtmlSink(@JvmField val bridge: Bridge) {
    class Bridge {
        fun send(message: Map<String, Any?>) = Log.d("Ads", "bridge message: $message")
    }
}

// Font groups (GroupEntry), loader settings and Dagger pairs.
class GroupEntry(@JvmField val type: Int)
class SnapshotException(message: String?) : Exception(message)
class GroupSnapshot(@JvmField val entry: GroupEntry)
interface LoaderHandle
class LoaderSettings(@JvmField val label: String?, @JvmField val code: Int, @JvmField val context: Context?)
class LoaderCallback(@JvmField val settings: LoaderSettings?, @JvmField val kind: Int)
class LoaderInstance(
    @JvmField val context: Context?, @JvmField val inner: LoaderHandle?, @JvmField val label: String?, @JvmField val code: Int,
    @JvmField val settings: LoaderSettings?, @JvmField val callback: LoaderCallback?,
) : LoaderHandle
class PrimaryDependency
class SecondaryDependency
class DependencyPair(@JvmField val primary: PrimaryDependency, @JvmField val secondary: SecondaryDependency)

interface ChunkSource {
    fun read(buffer: ByteArray, offset: Int, length: Int)
    fun close()
}

/** A builder of named entries, with a flag for each entry set on it. */
class Builder {
    @JvmField val entries = HashMap<String?, Any?>()
    @JvmField val flags = HashMap<String?, Boolean?>()

    fun copy(): Builder = Builder().also { it.entries.putAll(entries); it.flags.putAll(flags) }
    fun putEntry(name: String?, value: Any?) { entries[name] = value }
}

// Compose's scatter-map pieces: a set of entries and a count for each encoded key.
/** A table's entries and the ones removed from it since. */
class EntryHolder(@JvmField val index: TableIndex) {
    @JvmField val removed = HashSet<Any?>()
    fun remove(o: Any?) { removed.add(o) }
}
interface Encoder { fun encode(o: Any?): Any? }
object IndexDefaults { @JvmField val EMPTY = IntArray(0) }
class TableIndexHolder {
    private val keys = ArrayList<Any?>()
    @JvmField var counts = IntArray(8)

    fun clear() = keys.clear()
    fun indexOf(key: Any?): Int = keys.indexOf(key)
    fun set(count: Int, key: Any?) {
        var i = keys.indexOf(key)
        if (i < 0) {
            keys.add(key)
            i = keys.size - 1
            if (i >= counts.size) counts = counts.copyOf(counts.size * 2)
        }
        counts[i] = count
    }
}

interface CollectorAction { suspend fun run(collector: FlowCollector<Any?>) }
interface KeyValueTarget { fun put(key: String?, value: String?) }

// Room over SQLiteDatabase.
class RoomQuery(@JvmField val sql: String, argCount: Int) {
    @JvmField val args = arrayOfNulls<String>(argCount)
    fun bindNull(index: Int) { args[index - 1] = null }
    fun bindString(index: Int, value: String) { args[index - 1] = value }
    /**
     * Does nothing in this stub. Room's RoomSQLiteQuery.release puts the query back into a shared
     * pool for reuse.
     */
    fun release() = Unit
}
object RoomSQL {
    @JvmStatic fun acquire(argCount: Int, sql: String) = RoomQuery(sql, argCount)

    /** Runs [query] on [db], binding a null argument as NULL. */
    @JvmStatic fun run(db: SQLiteDatabase, query: RoomQuery): Cursor = db.rawQueryWithFactory({ _, driver, table, q ->
        query.args.forEachIndexed { i, a -> if (a == null) q.bindNull(i + 1) else q.bindString(i + 1, a) }
        SQLiteCursor(driver, table, q)
    }, query.sql, null, "")
}
object Closeables {
    @JvmStatic fun close(closeable: AutoCloseable?) = closeable?.close()
}
class SupportDb(@JvmField val db: SQLiteDatabase) {
    fun execSQL(sql: String) = db.execSQL(sql)
    fun query(sql: String): Cursor = db.rawQuery(sql, null)
}
class WorkSpecRecord(@JvmField val values: ContentValues)
/** Inserts records into one of the database's tables (kind 1: Preference, 3: WorkSpec, else Dependency). */
class InsertAdapter(@JvmField val database: WorkDatabase_Impl, @JvmField val kind: Int) {
    fun insert(record: WorkSpecRecord) {
        val table = when (kind) { 1 -> "Preference"; 3 -> "WorkSpec"; else -> "Dependency" }
        database.database.insertWithOnConflict(table, null, record.values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
interface DatabaseCallback
interface MigrationStep { fun migrate(db: SupportDb) }
class MigrationContainer {
    @JvmField val migrations = HashMap<Int, java.util.TreeMap<Int, MigrationStep>>()
}
class MigrationInfo(@JvmField val migrationContainer: MigrationContainer, @JvmField val allowsDowngrade: Boolean, @JvmField val requiresMigration: Boolean)
class MigrationHolder(@JvmField val database: WorkDatabase_Impl) {
    class Validation(@JvmField val isValid: Boolean, @JvmField val message: String?)

    companion object {
        private val TABLES = listOf(
            "Dependency" to "work_spec_id TEXT NOT NULL, prerequisite_id TEXT NOT NULL",
            "WorkSpec" to "id TEXT NOT NULL PRIMARY KEY",
            "WorkTag" to "tag TEXT NOT NULL, work_spec_id TEXT NOT NULL",
            "SystemIdInfo" to "work_spec_id TEXT NOT NULL PRIMARY KEY",
            "WorkName" to "name TEXT NOT NULL, work_spec_id TEXT NOT NULL",
            "WorkProgress" to "work_spec_id TEXT NOT NULL PRIMARY KEY",
            "Preference" to "`key` TEXT NOT NULL PRIMARY KEY, long_value INTEGER",
        )

        @JvmStatic fun createAllTables(db: SupportDb) = TABLES.forEach { db.execSQL("CREATE TABLE IF NOT EXISTS `${it.first}` (${it.second})") }

        /** Valid when every table exists. */
        @JvmStatic fun validate(db: SupportDb): Validation {
            // Only checks that each table exists. Room's generated validation also compares each
            // table's columns, foreign keys and indices, and rejects the database on a mismatch.
            val missing = TABLES.map { it.first }.filter {
                db.db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(it)).use { c -> !c.moveToFirst() }
            }
            return Validation(missing.isEmpty(), if (missing.isEmpty()) null else "missing tables $missing")
        }
    }
}

// Crashlytics' analytics relay and AppCompat's seek bar attributes.
open class EventRelay {
    open fun logEvent(name: String, params: Bundle) = Log.d("FirebaseCrashlytics", "analytics event $name: $params")
}
class SeekBarAttrs {
    companion object {
        @JvmStatic fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): android.content.res.TypedArray =
            context.obtainStyledAttributes(set, attrs, defStyleAttr, 0)
    }
}

// Guava-style future callbacks.
interface LoadCallbackHolder { fun onLoaded(value: Any?) }
interface RequestSource { fun request(): Any? }
class SubscribeTask(@JvmField val source: RequestSource, @JvmField val kind: Int) : java.util.concurrent.Callable<Any?> {
    override fun call(): Any? = source.request()
}
class SubscribeCallback(@JvmField val owner: Any?, @JvmField val holder: LoadCallbackHolder, @JvmField val kind: Int)
/** Hands the finished future's value to the callback's holder. */
class SubscribeStep(@JvmField val future: java.util.concurrent.Future<*>, @JvmField val callback: SubscribeCallback, @JvmField val kind: Int) : Runnable {
    override fun run() = callback.holder.onLoaded(future.get())
}

/** The input method manager of the owner's view; the owner is MultiDelegate, reached by name while it is out of the build. */
class LoadCallback(@JvmField val owner: Any, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        (owner.javaClass.getField("primary").get(owner) as View).context.getSystemService(InputMethodManager::class.java)
}

// App settings kept in a DataStore: the store's data, a holder and the job queue that reads it.
class SessionSettings(@JvmField val data: Flow<Any?>)
class SessionSettingsHandle(@JvmField val store: SessionSettings)
object ServiceLookup {
    /**
     * Each read builds a new handle over an empty flow. DataStore's preferencesDataStore delegate
     * keeps one store per context, and its data reads the backing file.
     */
    @JvmField val delegate: ReadOnlyProperty<Context, SessionSettingsHandle> = ReadOnlyProperty { _, _ -> SessionSettingsHandle(SessionSettings(emptyFlow())) }
    @JvmField val properties: Array<KProperty<*>> = arrayOf(ServiceLookup::delegate)
}
class ConfigHolder(@JvmField val data: Flow<Any?>, @JvmField val kind: Int)
class JobQueue(@JvmField val config: ConfigHolder, @JvmField val owner: Any?, @JvmField val kind: Int)

class AppHolder(@JvmField val application: Application)
