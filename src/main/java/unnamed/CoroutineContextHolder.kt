/*
 * Bundles many unrelated roles into one class, and the kind byte set by each constructor fixes
 * which role an instance plays and what target holds. The constructors fill target with a scoped
 * dependency provider, a shared ID store, an engine reference, a remote callback, a values store,
 * a deque, a concurrent map, an AtomicBoolean, a crash report task, an array of springs or a
 * bottom sheet behavior. Each interface method casts target to the single type it needs, so
 * calling a method meant for another kind throws ClassCastException. Only collect and accept
 * branch on kind. The companion keeps one lazily built context-based instance.
 */
package unnamed

import android.content.Context
import android.os.DeadObjectException
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.zzawv
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Objects
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CoroutineContextHolder : SignalReceiver, ReaderFactory, FlowSource, ActivityResultListener, UpdatePublisher,
    ConnectionCallbacks, AnimationSet, DoneListener, SettingsContinuation, EventListener, ItemConsumer,
    FlingAnimator, ResultSender, ChangeListener, ValueProvider, ErrorListener, EngineCallback {

    // Selects which of the merged behaviours this instance provides.
    val kind: Byte
    /**
     * The object each method casts and acts on; it stays null after the (Byte, Boolean)
     * constructor.
     */
    var target: Any? = null

    /**
     * Wires the holder's dependencies. ScopedProvider wraps the client, shared and registry values
     * so each is created once and reused by the factories that depend on them.
     */
    constructor(component: ParentComponent, context: Context, name: String, info: RequestInfo) {
        this.kind = 27
        val contextProvider = InstanceProvider.of(context)
        val infoProvider = InstanceProvider.of(info)
        val nameProvider = InstanceProvider.of(name)
        val shared = component.sharedProvider
        val sharedValue = ScopedProvider.provider(SharedValueFactory(shared, 27.toByte()))
        val registry = component.registryProvider
        val registryValue = ScopedProvider.provider(RegistryFactory(registry, 13.toByte()))
        val client = component.clientProvider
        val config = component.configProvider
        val clientValue = ScopedProvider.provider(ClientFactory(contextProvider, client, config, sharedValue, registryValue, 17.toByte()))
        val settings = component.settings
        val logger = component.loggerProvider
        // get() later returns this scoped provider, not a built holder.
        target = ScopedProvider.provider(HolderFactory(contextProvider, infoProvider, nameProvider, clientValue, sharedValue, registryValue, settings, logger, shared))
    }

    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    /**
     * The ScopedIdStore is shared through its static instance field and is only created while that
     * field is null; the initializer runs on every call to this constructor.
     */
    constructor(context: Context) {
        kind = 0
        var store = ScopedIdStore.instance
        if (store == null) {
            store = ScopedIdStore(context, 0.toByte())
            ScopedIdStore.instance = store
        }
        target = store
        ScopedIdInitializer.init(context)
    }

    constructor(engine: EngineReference) {
        kind = 24
        Objects.requireNonNull(engine)
        this.target = engine
    }

    /**
     * owner is not kept; only the callback is stored, for sendResult.
     */
    constructor(owner: RemoteOwner, callback: RemoteCallback) {
        kind = 25
        this.target = callback
    }

    constructor(b: Byte, z: Boolean) {
        kind = b
    }

    /**
     * Byte 11 builds a values store and enters it at most once. Byte 21 builds the deque used by
     * push and peek. Any other byte builds a ConcurrentHashMap with initial capacity 16.
     */
    constructor(b: Byte) {
        kind = b
        when (b.toInt()) {
            11 -> {
                val store = ValuesStore()
                target = store
                // A closed store is kept as target but not entered; a store already entered fails
                // with the message below.
                if (!store.closed) {
                    if (store.entered) {
                        StateErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
            }
            21 -> target = ArrayDeque<Any>()
            else -> target = ConcurrentHashMap<Any, Any>(16)
        }
    }

    constructor(z: Boolean) {
        kind = 2
        target = AtomicBoolean(z)
    }

    constructor(task: CrashReportTask, name: String) {
        this.kind = 5
        this.target = task
    }

    constructor(f: Float, f1: Float, vector: AnimationVectorData) {
        kind = 17
        val size = vector.size()
        // Builds one spring per vector component, all sharing f and f1. For example, a vector of
        // size 3 gives springs 0..2, and get(i) returns the one for axis i.
        val springs = Array(size) { i -> AxisSpring(f, f1, vector.get(i)) }
        target = springs
    }

    constructor(behavior: BottomSheetBehavior<*>) {
        kind = 3
        this.target = behavior
        // The callback is built with this holder and the behavior is not stored.
        BehaviorCallback(this, 2.toByte())
    }

    companion object {
        @JvmField
        var instance: CoroutineContextHolder? = null

        /**
         * Runs under the class lock, which clearVendorIds also takes. The first call builds the
         * holder from its context, and later calls return that same holder whatever context they
         * pass.
         */
        @JvmStatic
        fun getInstance(context: Context): CoroutineContextHolder {
            synchronized(CoroutineContextHolder::class.java) {
                var current = instance
                if (current == null) {
                    current = CoroutineContextHolder(context)
                    instance = current
                }
                return current
            }
        }
    }

    override fun handle(signal: Signal) {
        (target as SignalHandler).handle(signal)
    }

    override fun newReader(): ByteReader {
        val counter: AtomicInteger = ReaderStats.counter
        // Each call wraps the same target byte array in a new reader.
        return ArrayByteReader(target as ByteArray)
    }

    fun checkTarget() {
        (target as ResourceHandle).javaClass
    }

    fun writeByte(b: Byte) {
        (target as Parcel).writeByte(b)
    }

    override fun publish(update: Update) {
        update.javaClass
        (target as UpdateListener).onUpdate(update)
    }

    fun writeFloat(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResultData
        val host = target as FragmentHost
        // pollLast takes the most recently recorded launch, so results are matched to launches in
        // reverse order of recording.
        val launched = host.launchedFragments.pollLast() as LaunchedFragment?
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = launched.who
        val requestCode = launched.requestCode
        val fragment = host.fragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, result.resultCode, result.data)
    }

    /**
     * Kind 6 forwards to the Flow<Any?> and turns any non-suspending outcome into Unit. Every other
     * kind runs target as a two-argument suspend block through a resumable frame.
     */
    override fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? {
        val kind = this.kind
        var suspended: Any? = COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            6 -> {
                val outcome = (target as Flow<Any?>).collect(CollectorWrapper(collector, 2.toByte()), continuation)
                return if (outcome === suspended) outcome else unit
            }
            else -> {
                // Reuse the caller's frame when it is being resumed, otherwise start a new one.
                val frame: CollectContinuation
                // A set high bit in label marks a frame being resumed. Subtracting Int.MIN_VALUE
                // clears it, so Int.MIN_VALUE + 1 becomes label 1.
                if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label -= Int.MIN_VALUE
                } else {
                    frame = CollectContinuation(this, continuation)
                }
                val state = frame.result
                val label = frame.label
                val safeCollector: ContinuationImplBase
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    safeCollector = frame.collector
                    try {
                        ResultUtil.throwOnFailure(state)
                    } catch (e: Throwable) {
                        safeCollector.releaseIntercepted()
                        throw e
                    }
                } else {
                    ResultUtil.throwOnFailure(state)
                    // requireNonNull throws if the frame has no context; the checked collector
                    // wraps the caller's collector with that context.
                    val checked = CheckedCollector(collector, Objects.requireNonNull(frame.context))
                    val outcome: Any?
                    try {
                        // The collector and label 1 are stored before invoking, so a resume at
                        // label 1 can release the same collector.
                        frame.collector = checked
                        frame.label = 1
                        val invoked = (target as Function2<Any?, Any?, Any?>).invoke(checked, frame)
                        // Any result other than COROUTINE_SUSPENDED is replaced by Unit.
                        outcome = if (invoked !== suspended) unit else invoked
                    } catch (e: Throwable) {
                        // On failure the collector is released before the exception is rethrown,
                        // and the resumed path does the same.
                        checked.releaseIntercepted()
                        throw e
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                    safeCollector = checked
                }
                // Both the direct and the resumed completion release the collector before
                // returning Unit.
                safeCollector.releaseIntercepted()
                suspended = unit
                return suspended
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {
        val connection = target as CacheServiceConnection
        synchronized(connection.lock) {
            // Clearing the service and calling notifyAll under the lock wakes threads waiting for
            // a connection change.
            connection.service = null
            (connection.lock as Object).notifyAll()
        }
    }

    override fun get(i: Int): AxisAnimation {
        return (target as Array<AxisSpring>)[i]
    }

    override fun onComplete() {
    }

    /**
     * Under the connection lock, this fetches the service when a client exists. A
     * DeadObjectException is logged and leads to a disconnect. Waiters are woken after either
     * outcome.
     */
    override fun onConnected() {
        val connection = target as CacheServiceConnection
        synchronized(connection.lock) {
            try {
                val client: ServiceClient? = connection.client as CacheServiceClient?
                if (client != null) {
                    connection.service = client.getService() as CacheService?
                }
            } catch (e: DeadObjectException) {
                val level = AdLogger.level
                AdLogger.warn("Unable to obtain a cache service instance.", e)
                (target as CacheServiceConnection).disconnect()
            }
            ((target as CacheServiceConnection).lock as Object).notifyAll()
        }
    }

    override fun then(o: Any?): PendingTask {
        val settings = o as AppSettings?
        val task = target as CrashReportTask
        // Null settings and an OutOfMemoryError both give an already finished task with a null
        // result. Otherwise the returned task waits for the pending reports and the sender's send
        // on the worker executor.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return TaskUtil.forResult(null)
        }
        val throwable = task.throwable
        val controller = task.controller
        if (throwable is OutOfMemoryError) {
            Log.i("FirebaseCrashlytics", "OOMs will be sent on restart", null)
            return TaskUtil.forResult(null)
        }
        val filter = CrashController.reportFilter
        return TaskUtil.whenAll(Arrays.asList(controller.sendPendingReports(), controller.reportSender.send(null, controller.worker.executor as Executor)))
    }

    override fun onEvent(event: EventRecord) {
        (target as Trigger).fire()
    }

    override fun accept(o: Any?) {
        when (kind.toInt()) {
            // Kind 24 ignores its argument and releases the held engine. Every other kind hands
            // target to the consumer it receives.
            24 -> {
                val handle = o as EngineHandle?
                AdLogger.debug("Releasing engine reference.")
                (target as EngineReference).engine.release()
                return
            }
            else -> {
                (o as ResultConsumer).consume(target as ConsumedValue)
                return
            }
        }
    }

    /**
     * Writes a code byte and then, for any specified type, the float value. Type 0 gives code 0
     * with no float. Type 4294967296 gives code 1 and type 8589934592 gives code 2, each followed
     * by the float. Any other nonzero type writes code 0 followed by a float.
     */
    fun writeTextUnit(l: Long) {
        val type = TextUnitBits.type(l)
        val unspecified = TextUnitTypes.same(type, 0L)
        var code = 0
        if (!unspecified) {
            if (TextUnitTypes.same(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.same(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        if (!TextUnitTypes.same(TextUnitBits.type(l), 0L)) {
            writeFloat(TextUnitBits.value(l))
        }
    }

    override fun animate(scope: AnimationScope, f: Float, f1: Float, listener: UpdateListener, continuation: Continuation<Any?>): Any? {
        val state = AnimationStates.create(0.0f, f1, 28)
        val abs = Math.abs(f)
        // The first number passed is the size of f carrying the sign of f1. For example, f = -10
        // with f1 = 3 gives 10, with f1 = -3 gives -10, and with f1 = 0 gives 0.
        val outcome = AnimationRunner.animate(scope, Math.signum(f1) * abs, f, state, target as DecaySpec, listener, continuation)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return outcome as AnimationOutcome
    }

    fun push(l: Long, l1: Long, l2: Long) {
        val parts = intArrayOf(1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205,
            452867621)
        val part0 = parts[0]
        val part1 = parts[1]
        val part2 = parts[2]
        val part3 = parts[3]
        val part4 = parts[4]
        val part5 = parts[5]
        val part6 = parts[6]
        val part7 = parts[7]
        // The deque's capacity is derived from the int table through IntMath.combine and the
        // remainder below.
        val combined = IntMath.combine((part1 and part0.inv()) or part2, (part0 and part3) or part4, part5, part6)
        val remainder = part7 % 452867621
        val entry = TimedEntry(l, l1, l2)
        val deque = target as ArrayDeque<TimedEntry>
        // When the deque already holds that many entries, zzawv is thrown and the entry is not
        // added.
        if (deque.size >= (combined xor remainder)) {
            throw zzawv()
        }
        // push adds at the head, so peek returns the most recently pushed entry.
        deque.push(entry)
    }

    override fun sendResult(result: ResultBundle) {
        try {
            (target as RemoteCallback).send(result.toBundle())
        } catch (e: RemoteException) {
            // A RemoteException is logged with an empty message and not rethrown, so the result is
            // lost.
            AdLogger.warn("", e)
        }
    }

    fun peek(): TimedEntry {
        // An empty deque makes orElseThrow raise the exception supplied by
        // EntryErrors.emptySupplier.
        return Optional.ofNullable((target as ArrayDeque<TimedEntry>).peek()).orElseThrow(EntryErrors.emptySupplier) as TimedEntry
    }

    override fun onChanged(o: Any?) {
        val b = o as Boolean?
        (target as TrackerOwner).tracker.refresh()
    }

    fun clearVendorIds() {
        // Takes the same class lock as getInstance, so the removal cannot interleave with creation
        // of the shared instance.
        synchronized(CoroutineContextHolder::class.java) {
            val store = target as ScopedIdStore
            store.remove("vendor_scoped_gpid_v2_id")
            store.remove("vendor_scoped_gpid_v2_creation_time")
        }
    }

    override fun onFailure(e: Throwable) {
    }

    override fun get(): Any? {
        return target
    }
}
