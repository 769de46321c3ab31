/*
 * Bundles many unrelated roles into one class: each instance carries a role tag and two untyped
 * collaborators, all set by its constructor. The roles include queries, inserts and schema
 * migration for a WorkDatabase_Impl; creating, renaming, deleting and naming documents through
 * DocumentsContract; rounding seek bar drawables; logging mediation ad failures; routing analytics
 * events; and building a report parameter map. Most methods cast primary and secondary to the
 * types their role expects, so they only work on an instance built by the matching constructor. On
 * any other instance the cast fails. Some roles need a call order: putString or putAdInfo fill the
 * map before runParamsCheck reads it, and onMigrate writes the master table only after the
 * migrations ran and validation passed.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AbsSeekBar

import androidx.work.impl.WorkDatabase_Impl

import com.meldenex.compress.image.CompressImageApplication
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.coroutineContext
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

// One class serving many roles; `kind` tells which role an instance plays.
open class MultiDelegate : Flow<Any?>, EntryObserver, Cancellable, ReadCallback, ValueProvider, PageListener, Rollback, LoaderFactory, Factory, Reporter {

    /**
     * Role tag set by every constructor; onAdFailedToLoad branches on it (22 versus any other
     * value), as do the byte and WorkDatabase_Impl constructors.
     */
    @JvmField
    var kind: Byte = 0

    /**
     * First collaborator, typed by role: for example a Context for the document methods, a
     * WorkDatabase_Impl for the database methods, a ConcurrentHashMap for report parameters, or an
     * ErrorSink for ad failures.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second collaborator, also typed by role: a Uri next to a Context, an ExecutorHolder next to
     * the parameter map, or a lazy holder for the View role.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores the tag and one collaborator and leaves secondary null; the AppHolder constructor
     * chains here with kind 8.
     */
    constructor(o: Any?, b: Byte) {
        kind = b
        primary = o
    }

    /**
     * The Boolean is ignored, so both collaborators stay null.
     */
    constructor(b: Byte, z: Boolean) {
        kind = b
    }

    /**
     * createDocument and fromDocumentUri use this with kind 16 to pair a Context with a document
     * Uri.
     */
    constructor(o: Any?, o1: Any?, b: Byte) {
        kind = b
        primary = o
        secondary = o1
    }

    /**
     * Tag 6 builds a channel and a flow bound from this instance, and tag 18 a direct buffer.
     * Every other tag takes the Choreographer and the calling thread's Looper, which is null on a
     * thread without a looper.
     */
    constructor(b: Byte) {
        kind = b
        when (b.toInt()) {
            6 -> {
                primary = Channels2.create(1, 6, null)
                val y = AdsInitCoroutine(this, null, 5)
                val zg = FlowWrapper(y, 15)
                val defaultDispatcher = DispatcherHolder.defaultDispatcher
                secondary = FlowOps.bind(zg, CoroutineDefaults.context)
            }
            18 -> {
                primary = ByteBuffer.allocateDirect(500)
            }
            else -> {
                primary = Choreographer.getInstance()
                secondary = Looper.myLooper()
            }
        }
    }

    constructor(rv: TimingReporter) {
        kind = 21
        secondary = rv
        primary = HashMap<Any, Any>()
    }

    /**
     * Kind 23 keeps the ErrorSink and AdapterWrapper that the non-22 branch of onAdFailedToLoad
     * reads.
     */
    constructor(u: AdapterWrapper, t: ErrorSink) {
        kind = 23
        primary = t
        secondary = u
    }

    /**
     * Kind 22 keeps the AdapterHolder for the log message; the AdapterWrapper argument is not
     * stored.
     */
    constructor(c: AdapterWrapper, t: ErrorSink, u: AdapterHolder) {
        kind = 22
        primary = t
        secondary = u
    }

    /**
     * secondary is set before the launch because the launched coroutine receives this instance. A
     * CancelTask is registered only when the scope's context holds a Job.
     */
    constructor(e: CoroutineScope, t: MultiDelegate) {
        kind = 3
        primary = t
        secondary = Channels2.create(-1, 6, null)
        CoroutineLauncher.launch(e, null, AdsInitCoroutine(this, null, 3), 3)
        val ix = e.coroutineContext.lookup(JobKeys.JOB) as kotlinx.coroutines.Job?
        if (ix != null) {
            ix.invokeOnCompletion(CancelTask(this, 10))
        }
    }

    /**
     * The concurrent map is filled through putString and putAdInfo and read by runParamsCheck.
     */
    constructor(cu: ExecutorHolder) {
        kind = 28
        secondary = cu
        primary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * The holder's application becomes primary through the kind-8 constructor, and the holder
     * itself becomes secondary.
     */
    constructor(p: AppHolder) : this(p.application as CompressImageApplication, 8) {
        secondary = p
    }

    /**
     * putString skips null or empty values, so an AdInfo with a null request id adds only the
     * other two keys.
     */
    fun putAdInfo(v: AdInfo) {
        putString("aai", v.aai)
        putString("request_id", v.requestId)
        putString("ad_format", AdInfo.formatName(v.format))

    }

    /**
     * Hands ExecuteTask tag 1 to the holder's executor and returns at once; executeAsyncAlt does
     * the same with tag 0.
     */
    fun executeAsync() {
        val bu = ExecuteTask(this, 1)
        (this.secondary as ExecutorHolder).executor.execute(bu)

    }

    /**
     * Only entries of type 1 touch secondary, and each overwrites the last. With types [1, 0, 1]
     * the snapshot of the third entry is kept, or null if building it throws SnapshotException. A
     * list with no type-1 entry leaves secondary unchanged.
     */
    fun updateGroups(list: ArrayList<GroupEntry>) {
        var i = 0
        while (i < list.size) {
            if (list[i].type == 1) {
                secondary = try {
                    GroupSnapshot(list[i])
                } catch (op: SnapshotException) {
                    null

                }
            }
            i++
        }

    }

    /**
     * When the flag reads true, the map is sent now: an empty map only logs and yields SUCCESS,
     * otherwise the map becomes a URL that is logged and pinged, and the ping's result is
     * returned. When the flag reads false, the work is queued through executeAsync and SUCCESS is
     * returned without waiting.
     */
    fun runParamsCheck(): ResultCode {
        val bg = Flags.reportingFlag
        return if (ConfigRegistry.instance.store.read(bg) as Boolean) {
            val u = this.secondary as ExecutorHolder
            val t = this.primary as ConcurrentHashMap<String, String?>
            val a = u.reporter
            if (t.isEmpty()) {
                val b = Logger.logLevel
                Logger.info("Empty paramMap.")
                ResultCode.SUCCESS
            } else {
                val s = a.urlBuilder.build(t)
                Logger.verbose(s)
                a.pinger.ping(s, null)
            }
        } else {
            executeAsync()
            ResultCode.SUCCESS
        }

    }

    fun executeAsyncAlt() {
        val bu = ExecuteTask(this, 0)
        (this.secondary as ExecutorHolder).executor.execute(bu)
    }

    /**
     * Combines the settings in primary with a loader made by the factory in secondary, plus a
     * callback tied to the same settings.
     */
    override fun createLoader(): LoaderHandle {
        val t = this.primary as LoaderSettings
        val u = (this.secondary as LoaderFactory).createLoader()
        val ub = LoaderCallback(t, 0)
        val s = t.label
        val i = t.code
        val s1 = t.context
        return LoaderInstance(s1, u, s, i, t, ub)
    }

    /**
     * Each call asks both providers again, so the pair holds their values at call time.
     */
    override fun get(): Any {
        val i = (primary as ValueProvider).get() as PrimaryDependency
        val mm = (secondary as ValueProvider).get() as SecondaryDependency
        return DependencyPair(i, mm)
    }

    /**
     * secondary is a one-element array holding the write offset into the byte array in primary. A
     * 100-byte read at offset 0 leaves the offset at 100, so the next chunk lands right after it.
     */
    @Throws(IOException::class)
    override fun readChunk(yd: ChunkSource, i: Int) {
        val u = this.secondary as IntArray
        try {
            yd.read(primary as ByteArray, u[0], i)
            // The offset moves only if read returns normally; the source is closed either way.
            u[0] += i
        } finally {
            yd.close()
        }


    }

    /**
     * The entry goes under the key in secondary, and that key is marked true in the flags of the
     * builder returned by copy(), which is also what the caller receives.
     */
    override fun withEntry(df: ContentSource): Builder {
        val tj = (this.primary as Builder).copy()

        val u = this.secondary as String?
        tj.putEntry(u, df)
        (tj.flags as HashMap<String?, Boolean?>).put(u, true)
        return tj


    }

    /**
     * A null name or MIME type fails the !! inside the try and, like any provider failure, gives
     * null instead of throwing. On success the new Uri is wrapped with the same Context under kind
     * 16.
     */
    fun createDocument(s: String?, s1: String?): MultiDelegate? {
        val t = this.primary as Context
        val u = this.secondary as Uri
        var uri: Uri? = null
        try {
            uri = DocumentsContract.createDocument(t.contentResolver, u, s!!, s1!!)
        } catch (e: Exception) {
        }
        return if (uri != null) {
            MultiDelegate(t, uri, 16)
        } else {
            null
        }

    }

    /**
     * The Canceller runs unless the counter already holds 1. compareAndSet(1, 1) never changes the
     * value, and the Canceller constructor starts it at 0.
     */
    override fun cancel() {
        if (!(this.secondary as AtomicInteger).compareAndSet(1, 1)) {
            (this.primary as Canceller).cancel()

        }

    }

    /**
     * Counts elements per encoding while walking p's linked entries, starting from a cleared
     * holder. The count for an encoding reads 0 when absent and is stored back plus one while
     * below 7; at 7 the element is removed from p instead. An encoding whose count reads 6 becomes
     * 7, and every later element with that encoding is removed.
     */
    override fun refresh(p: EntryHolder) {
        val u = this.secondary as TableIndexHolder
        u.clear()

        val t = p.index as TableIndex
        val b = t.elements
        val c = t.links
        // Int.MAX_VALUE ends the chain, so a head equal to it means nothing is walked.
        var e = t.head
        var i: Int

        // Walk the linked entries; the next index sits in bits 31..61 of each link.
        while (e != Int.MAX_VALUE) {
            i = (c[e] shr 31 and 2147483647L).toInt()
            val o = b[e]
            val o1 = (this.primary as Encoder).encode(o)
            val d = u.indexOf(o1)
            val i1: Int
            if (d >= 0) {
                i1 = u.counts[d]

            } else {
                i1 = 0
            }
            if (i1 == 7) {
                p.remove(o)

            } else {
                u.set(i1 + 1, o1)

            }

            // The next index was read from the link before p.remove could run, so removal does not
            // break the walk.
            e = i

        }

    }

    /**
     * Values are equivalent when their encodings are equal, even if the objects themselves differ.
     */
    override fun areEquivalent(o: Any?, o1: Any?): Boolean {
        val t = this.primary as Encoder
        return Equality.areEqual(t.encode(o), t.encode(o1))
    }

    /**
     * Emits everything from the action in primary first, through a collector checked against the
     * caller's coroutine context, then everything from the flow in secondary straight to the
     * original collector. If the action throws, the checked collector is still released and the
     * second flow is never collected.
     */
    override suspend fun collect(y: FlowCollector<Any?>) {
        val z = CheckedCollector(y, coroutineContext)
        try {
            (this.primary as CollectorAction).run(z)
        } finally {
            z.releaseIntercepted()
        }
        (this.secondary as Flow<Any?>).collect(y)
    }

    /**
     * Puts the key from primary and the value from secondary into the target; any other target
     * type fails the cast.
     */
    override fun applyTo(o: Any?) {
        (o as KeyValueTarget).put(this.primary as String?, this.secondary as String?)

    }

    /**
     * Reads through the lazy holder set up by the View constructor.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (secondary as LazyValue).getValue() as InputMethodManager
    }

    /**
     * Returns ids of work specs whose prerequisite is s, in cursor order. A null s is bound as SQL
     * NULL, which = never matches, so the list is empty.
     */
    fun getDependentWorkIds(s: String?): ArrayList<String?> {
        val t = this.primary as WorkDatabase_Impl
        val zk = RoomSQL.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (s == null) {
            zk.bindNull(1)

        } else {
            zk.bindString(1, s)

        }
        t.b()


        val cursor = t.i(zk)
        var list: ArrayList<String?>
        try {
            // The list is presized to the row count. The cursor is closed and the statement
            // released in finally, so both happen even if reading a row throws.
            list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))

            }

        } finally {
            cursor.close()
            zk.release()

        }
        return list


    }

    /**
     * Returns null both when no row has the key and when its long_value is NULL.
     */
    fun getLongPreference(s: String): Long? {
        val t = this.primary as WorkDatabase_Impl
        val zk = RoomSQL.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        zk.bindString(1, s)
        t.b()


        val cursor = t.i(zk)
        var l: Long?
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {

                l = cursor.getLong(0)
            } else {
                l = null
            }
        } finally {
            cursor.close()
            zk.release()

        }
        return l


    }

    /**
     * Reads the display name column of the document Uri. A null cursor trips the !! and, like any
     * query failure, is logged and yields null.
     */
    fun getDisplayName(): String? {
        val t = this.primary as Context
        val u = this.secondary as Uri
        val contentResolver = t.contentResolver
        var cursor: Cursor? = null
        var str: String?
        try {
            cursor = contentResolver.query(u, arrayOf<String>("_display_name"), null, null, null)
            if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                str = cursor.getString(0)
            } else {
                str = null
            }
        } catch (e1: Exception) {
            Log.w("DocumentFile", "Failed query: " + e1)
            str = null
        } finally {
            // A RuntimeException from closing propagates; other close exceptions are dropped and
            // the name already read is returned.
            if (cursor != null) {
                try {
                    Closeables.close(cursor)
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }


            }
        }
        return str
    }

    /**
     * Keep this order: two calls before the try, then the insert and t.j() inside it, then t.g()
     * in finally. t.g() runs even when the insert throws, and t.j() is skipped in that case.
     */
    fun insertWorkSpec(b: WorkSpecRecord) {
        val t = this.primary as WorkDatabase_Impl
        t.b()
        t.c()
        try {
            (this.secondary as InsertAdapter).insert(b)
            t.j()

        } finally {
            t.g()

        }
    }


    /**
     * INSERT OR REPLACE on a fixed id keeps a single row however often this runs; onMigrate calls
     * it after a migration has validated.
     */
    fun createMasterTable(jf: SupportDb) {
        jf.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        jf.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
    }

    /**
     * Any provider failure reads as false, the same as an unsuccessful delete.
     */
    fun delete(): Boolean = try {
        DocumentsContract.deleteDocument((this.primary as Context).contentResolver, this.secondary as Uri)
    } catch (e: Exception) {
        false
    }

    /**
     * secondary moves to the new Uri only when the provider returns one; a null name or any
     * failure leaves it unchanged.
     */
    fun renameDocument(s: String?) {
        try {
            val uri = DocumentsContract.renameDocument((this.primary as Context).contentResolver, this.secondary as Uri, s!!)
            if (uri != null) {
                this.secondary = uri

            }
        } catch (e: Exception) {
        }

    }

    /**
     * Kind 22 names the adapter held directly in secondary, and any other kind names the adapter
     * inside the AdapterWrapper. Both branches log the same text and then notify the ErrorSink
     * three times: details, code with message, code alone. A RemoteException is logged, and the
     * notifications after it are skipped.
     */
    override fun onAdFailedToLoad(z: AdShowError) {
        when (kind) {
            22.toByte() -> try {
                val canonicalName = (secondary as AdapterHolder).javaClass.canonicalName
                val t = z.code
                // The StringBuilder capacity sums the printed lengths of the four values with 41,
                // 17 and 16, the lengths of the three literal pieces, so the message fits without
                // growing.
                val u = z.message as String?
                val v = z.domain as String?
                Logger.info(
                    StringBuilder(
                        canonicalName.toString().length + 41 + t.toString().length + 17 + u.toString().length + 16 + v.toString().length
                    ).run {
                        append(canonicalName)
                        append("failed to load mediation ad: ErrorCode = ")
                        append(t)
                        append(". ErrorMessage = ")
                        append(u)
                        append(". ErrorDomain = ")
                        append(v)
                        toString()
                    }
                )
                (primary as ErrorSink).run {
                    onAdFailedWithError(z.toDetails())
                    onAdFailedWithMessage(t, u)
                    onAdFailedWithCode(t)
                }
            } catch (e: RemoteException) {
                Logger.error("", e)
            }
            else -> try {
                val canonicalName = (secondary as AdapterWrapper).adapter.javaClass.canonicalName
                val t = z.code
                val u = z.message as String?
                val v = z.domain as String?
                Logger.info(
                    StringBuilder(
                        canonicalName.toString().length + 41 + t.toString().length + 17 + u.toString().length + 16 + v.toString().length
                    ).run {
                        append(canonicalName)
                        append("failed to load mediation ad: ErrorCode = ")
                        append(t)
                        append(". ErrorMessage = ")
                        append(u)
                        append(". ErrorDomain = ")
                        append(v)
                        toString()
                    }
                )
                (primary as ErrorSink).run {
                    onAdFailedWithError(z.toDetails())
                    onAdFailedWithMessage(t, u)
                    onAdFailedWithCode(t)
                }
            } catch (e: RemoteException) {
                Logger.error("", e)
            }
        }
    }

    /**
     * Only the id from the secondary map is forwarded, in a htmlLoaded message sent through the
     * sink's bridge.
     */
    override fun postHtmlLoaded(s: String?, i: Int, s1: String?, z: Boolean) {
        val t = primary as HtmlSink
        val u = secondary as Map<String?, Any?>
        val map = HashMap<String, Any?>()
        map["messageType"] = "htmlLoaded"
        map["id"] = u.get("id") as String?
        t.bridge.send(map)


    }

    /**
     * Rebuilds a drawable so bitmaps draw inside rounded rectangles. Layer lists recurse layer by
     * layer, and layers with the progress or secondaryProgress id get a ClipDrawable so their
     * level controls how much shows. Other drawable types come back unchanged.
     */
    fun wrapDrawableWithRounding(drawable: Drawable, z: Boolean): Drawable {
        val i: Int

        if (drawable is LayerDrawable) {
            val drawable1 = drawable as LayerDrawable
            i = drawable1.numberOfLayers
            val drawables = arrayOfNulls<Drawable>(i)
            for (i1 in 0 until i) {
                val id = drawable1.getId(i1)
                drawables[i1] =
                    wrapDrawableWithRounding(drawable1.getDrawable(i1), id == android.R.id.progress || id == android.R.id.secondaryProgress)

            }
            // Copying ids, gravity, sizes and insets keeps the new layer list laid out like the
            // source.
            val drawable2 = LayerDrawable(drawables)
            for (i2 in 0 until i) {
                drawable2.setId(i2, drawable1.getId(i2))
                drawable2.setLayerGravity(i2, drawable1.getLayerGravity(i2))
                drawable2.setLayerWidth(i2, drawable1.getLayerWidth(i2))
                drawable2.setLayerHeight(i2, drawable1.getLayerHeight(i2))
                drawable2.setLayerInsetLeft(i2, drawable1.getLayerInsetLeft(i2))
                drawable2.setLayerInsetRight(i2, drawable1.getLayerInsetRight(i2))
                drawable2.setLayerInsetTop(i2, drawable1.getLayerInsetTop(i2))
                drawable2.setLayerInsetBottom(i2, drawable1.getLayerInsetBottom(i2))
                drawable2.setLayerInsetStart(i2, drawable1.getLayerInsetStart(i2))
                drawable2.setLayerInsetEnd(i2, drawable1.getLayerInsetEnd(i2))

            }
            return drawable2
        }
        if (drawable is BitmapDrawable) {
            val drawable3 = drawable as BitmapDrawable
            val bitmap = drawable3.bitmap
            // The first bitmap met is kept in secondary; later ones do not replace it.
            if (secondary as Bitmap? == null) {
                secondary = bitmap

            }
            // Eight radii of 5 give all four corners the same x and y radius, with no inner
            // cutout.
            val shapeDrawable = ShapeDrawable(
                RoundRectShape(
                    floatArrayOf(
                        5.0f,
                        5.0f,
                        5.0f,
                        5.0f,
                        5.0f,
                        5.0f,
                        5.0f,
                        5.0f
                    ), null, null
                )
            )

            // The bitmap repeats horizontally and its edge pixels stretch vertically; the source
            // color filter is carried over.
            shapeDrawable.paint.shader =
                BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawable.paint.colorFilter = drawable3.paint.colorFilter
            return if (z) ClipDrawable(
                shapeDrawable,
                3,
                1
            ) as Drawable else shapeDrawable

        } else {
            return drawable
        }


    }

    /**
     * Index 0 is the indeterminate drawable and index 1 the progress drawable, following
     * SEEKBAR_DRAWABLE_ATTRS. An animated indeterminate drawable is rebuilt frame by frame with
     * the same durations and one-shot flag, each frame clipped. The progress drawable is not
     * clipped at top level, though its progress layers are. The attributes are recycled at the
     * end.
     */
    fun initSeekBarDrawables(set: AttributeSet?, i: Int) {
        val t = primary as AbsSeekBar
        val l =
            SeekBarAttrs.obtain(t.context, set, SEEKBAR_DRAWABLE_ATTRS, i)
        var drawable: Drawable? = l.getDrawable(0)
        if (drawable != null) {
            if (drawable is AnimationDrawable) {
                val animationDrawable = drawable as AnimationDrawable
                val i1 = animationDrawable.numberOfFrames
                val animationDrawable2 = AnimationDrawable()
                animationDrawable2.isOneShot = animationDrawable.isOneShot
                for (i2 in 0 until i1) {
                    val wrapDrawableWithRounding =
                        wrapDrawableWithRounding(animationDrawable.getFrame(i2), true)
                    // 10000 is the maximum drawable level, so each clipped frame shows in full.
                    wrapDrawableWithRounding.level = 10000
                    animationDrawable2.addFrame(
                        wrapDrawableWithRounding,
                        animationDrawable.getDuration(i2)
                    )

                }
                animationDrawable2.level = 10000
                drawable = animationDrawable2

            }
            t.indeterminateDrawable = drawable

        }
        val u1 = l.getDrawable(1)
        if (u1 != null) {
            t.progressDrawable = wrapDrawableWithRounding(u1, false)

        }
        l.recycle()

    }

    /**
     * Events without a name are ignored. A missing params bundle becomes an empty one before
     * forwarding, and a null sink drops the event.
     */
    fun onAnalyticsEvent(id: Int, extras: Bundle) {
        val message =
            "Analytics listener received message. ID: $id, Extras: $extras"

        // The message is only written when verbose logging is on for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message)

        }
        val name = extras.getString("name")
        if (name != null) {
            val params = extras.getBundle("params") ?: Bundle()
            val relay: EventRelay?
            // Events tagged with origin "clx" go to the first sink, all others to the second.
            when (params.getString("_o")) {
                "clx" -> {
                    relay = primary as EventRelay?

                }
                else -> {
                    relay = secondary as EventRelay?

                }
            }
            relay?.logEvent(name, params)

        }
    }


    /**
     * Moves the schema from version i to i1. If a path of migration steps exists, triggers with
     * the sync prefix are dropped, the steps run in order, the schema is validated and the master
     * table is written. Otherwise the tables are dropped and recreated when the MigrationInfo
     * allows it, and failure is reported when it does not.
     */
    fun onMigrate(jf: SupportDb, i: Int, i1: Int) {
        val u = this.secondary as MigrationHolder
        val t = this.primary as MigrationInfo?
        if (t != null) {
            val g = t.migrationContainer as MigrationContainer
            val ts: List<MigrationStep>?
            // Find a chain of migrations leading from version i to version i1.
            if (i != i1) {
                val b1 = i1 > i
                val list = ArrayList<MigrationStep>()
                var i2 = i
                var found = true

                // Each pass jumps as far toward i1 as one step allows. Going up, keys are scanned
                // largest first and the first key in (i2, i1] wins; going down, smallest first
                // within [i1, i2). From 1 to 4 with steps 1→2, 1→3 and 3→4, the pass at 1 picks 3
                // and the pass at 3 picks 4. A version with no usable step gives a null path.
                while (if (b1) i2 < i1 else i2 > i1) {
                    val map = (g.migrations as HashMap<Int, TreeMap<Int, MigrationStep>>)[i2]
                    var i3 = 0
                    if (map != null) {
                        val iterator = (if (b1) map.descendingKeySet() else map.keys).iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val flag: Boolean =
                                if (b1) next <= i1 && next > i2 else next >= i1 && next < i2
                            if (flag) {
                                list.add(map.get(next) as MigrationStep)
                                i3 = 1
                                i2 = next
                                break
                            }
                        }
                    }
                    if (i3 == 0) {
                        found = false
                        break
                    }
                }
                ts = if (found) list else null
            } else {
                // Equal versions need no steps, but trigger cleanup, validation and the master
                // table write still run.
                ts = Collections.emptyList()
            }

            if (ts != null) {
                val arrayList = ArrayList<String>()
                // Trigger names are all read and the cursor closed before any DROP runs.
                val n = jf.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                try {

                    while (n.moveToNext()) {
                        arrayList.add(n.getString(0))

                    }

                } finally {
                    n.close()

                }

                arrayList.forEach {
                    if (it.startsWith("room_fts_content_sync_")) {

                        jf.execSQL("DROP TRIGGER IF EXISTS " + it)

                    }

                }

                for (it in ts) {
                    it.migrate(jf)
                }

                val yk = MigrationHolder.validate(jf)
                if (yk.isValid) {
                    createMasterTable(jf)
                    return
                }
                Checks.failWith(yk.message, "Migration didn't properly handle: ")
                return
            }
        }

        // Reached without a MigrationInfo or without a path. Destruction is allowed for a
        // downgrade when allowsDowngrade is set, or for any change when requiresMigration is
        // false; 5 to 3 with allowsDowngrade proceeds even if migration is required.
        val t1 = this.primary as MigrationInfo?
        // Without a migration path, recreate the schema when destructive migration is allowed.
        if (t1 != null && (i > i1 && t1.allowsDowngrade || !t1.requiresMigration)) {
            jf.execSQL("DROP TABLE IF EXISTS `Dependency`")
            jf.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
            jf.execSQL("DROP TABLE IF EXISTS `WorkTag`")
            jf.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
            jf.execSQL("DROP TABLE IF EXISTS `WorkName`")
            jf.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
            jf.execSQL("DROP TABLE IF EXISTS `Preference`")
            val t2 = u.database as WorkDatabase_Impl
            val g = t2.g
            if (g != null) {
                val size = g.size
                for (i3 in 0 until size) {
                    t2.g[i3] as DatabaseCallback
                }
            }
            MigrationHolder.createAllTables(jf)
            return
        }
        // Any other case ends with an error naming both versions.
        Errors.failState(
            StringSupport.concat(
                "A migration from ",
                i,
                " to ",
                i1, " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
            )
        )

    }


    companion object {
        /**
         * initSeekBarDrawables relies on this order: the indeterminate drawable first, the
         * progress drawable second.
         */
        @JvmField
        val SEEKBAR_DRAWABLE_ATTRS = intArrayOf(
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
        )

        /**
         * A document Uri keeps its own id, and any other Uri falls back to its tree document id.
         * The id is rebuilt into a document Uri under the tree and wrapped with kind 16. A missing
         * id or a failed build is reported and yields null.
         */
        @JvmStatic
        fun fromDocumentUri(impl: ImageOperationResultsActivityImpl, uri: Uri): MultiDelegate? {
            val treeDocumentId =
                DocumentsContract.getTreeDocumentId(uri)
            val documentId = if (DocumentsContract.isDocumentUri(
                    impl,
                    uri
                )
            ) DocumentsContract.getDocumentId(uri) else treeDocumentId
            if (documentId != null) {
                val buildDocumentUriUsingTree =
                    DocumentsContract.buildDocumentUriUsingTree(uri, documentId)
                if (buildDocumentUriUsingTree != null) {
                    return MultiDelegate(impl, buildDocumentUriUsingTree, 16)
                } else {
                    Checks.fail(
                        StringSupport.withPrefix(uri, "Failed to build documentUri from a tree: ")
                    )
                    return null
                }
            } else {
                Errors.failArgument(StringSupport.withPrefix(uri, "Could not get document ID from Uri: "))
                return null
            }

        }

        /**
         * In-memory names, compared ignoring case, are skipped, as are names that are blank after
         * trimming spaces and control characters. A failed delete is only logged.
         */
        @JvmStatic
        fun deleteDatabaseFile(s: String): Unit {
            if (!s.equals(":memory:", ignoreCase = true) && s.trim { it <= ' ' }.isNotEmpty()) {
                Log.w("SupportSQLite", "deleting the database file: $s")
                try {
                    SQLiteDatabase.deleteDatabase(File(s))
                } catch (ex: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", ex)
                }
            }
        }
    }


    /**
     * The task runs on the listening executor, and the listener is attached to its future on that
     * same executor, so the callback runs there after the task finishes.
     */
    fun subscribe(n: LoadCallbackHolder) {
        val t = primary as RequestSource
        val vo = SubscribeTask(t, 7)
        val u = secondary as com.google.common.util.concurrent.ListeningExecutorService
        val v = u.submit(vo)
        val x = SubscribeCallback(this, n, 10)
        v.addListener(SubscribeStep(v, x, 0), u)
    }


    /**
     * Kind 0 keeps the View in primary and the lazy holder read by getInputMethodManager in
     * secondary.
     */
    constructor(t: View) {
        kind = 0
        primary = t
        val n = LoadCallback(this, 21)
        secondary = LazyFactory.create(LoadMode.NONE, n)
    }

    /**
     * Builds a ConfigHolder from the data store found for this Context and passes it, with this
     * instance, to a new JobQueue.
     */
    constructor(t: Context) {
        kind = 10
        primary = t
        val data = ServiceLookup.delegate.getValue(t, ServiceLookup.properties[0]).store.data
        secondary = ConfigHolder(data, 12)
        JobQueue(this.secondary as ConfigHolder, this, 9)
    }

    /**
     * The kind picks the InsertAdapter variant that insertWorkSpec uses: 17 gives 3, 12 gives 1,
     * and any other kind gives 0.
     */
    constructor(t: WorkDatabase_Impl, b: Byte) {
        kind = b
        primary = t
        when (b) {
            17.toByte() -> {
                secondary = InsertAdapter(t, 3)
            }
            12.toByte() -> {
                secondary = InsertAdapter(t, 1)
            }
            else -> {
                secondary = InsertAdapter(t, 0)
            }
        }

    }

    /**
     * Keeps the encoder for refresh and areEquivalent, plus a holder that refresh clears and
     * refills on each call.
     */
    constructor(t: Encoder) {
        kind = 9
        primary = t
        val a = IndexDefaults.EMPTY
        secondary = TableIndexHolder()

    }


    /**
     * TextUtils.isEmpty is true for null or empty text, so such pairs are dropped and the !! never
     * fails; an existing key is overwritten.
     */
    fun putString(s: String?, s1: String?) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1)) {
        } else {
            (this.primary as ConcurrentHashMap<String?, String?>).put(s!!, s1!!)

        }


    }

    /**
     * The counter starts at 0, so cancel forwards to the Canceller until the counter holds 1.
     */
    constructor(qu: Canceller) {
        kind = 11
        primary = qu
        secondary = AtomicInteger(0)
    }


}
