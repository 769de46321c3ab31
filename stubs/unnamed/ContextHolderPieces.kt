// Stands in for the pieces CoroutineContextHolder's kinds work on (Mobile Ads, Crashlytics, fragment results, Compose springs and decays).
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlin.coroutines.Continuation

class Signal(@JvmField val name: String)

interface SignalReceiver {
    fun handle(signal: Signal)
}
typealias SignalHandler = SignalReceiver

/** ParsableByteArray: a byte buffer read from a position. */
open class ByteReader(@JvmField var bytes: ByteArray) {
    @JvmField var position = 0

    fun reset(limit: Int) {
        if (bytes.size < limit) bytes = ByteArray(limit)
        position = 0
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun readUnsignedShort(): Int = ((bytes[position++].toInt() and 0xff) shl 8) or (bytes[position++].toInt() and 0xff)

    fun readInt(): Int = (readUnsignedShort() shl 16) or readUnsignedShort()
}

class ArrayByteReader(bytes: ByteArray) : ByteReader(bytes)

object ReaderStats {
    @JvmField val counter = AtomicInteger()
}

interface ReaderFactory {
    fun newReader(): ByteReader
}

class ActivityResultData(@JvmField val resultCode: Int, @JvmField val data: Intent?)

interface ActivityResultListener {
    fun onActivityResult(o: Any?)
}

class LaunchedFragment(@JvmField val who: String, @JvmField val requestCode: Int)

fun interface ResultTarget {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/** The fragments a host knows by their `who` key. */
class FragmentStore {
    @JvmField val fragments = HashMap<String, ResultTarget>()

    fun findFragmentByWho(who: String): ResultTarget? = fragments[who]
}

/** FragmentManager's side of activity results: the launches waiting for a result, newest last. */
class FragmentHost {
    @JvmField val launchedFragments = ArrayDeque<LaunchedFragment>()
    @JvmField val fragmentStore = FragmentStore()
}

class Update(@JvmField val value: Any?)

fun interface UpdateListener {
    fun onUpdate(update: Update)
}

interface UpdatePublisher {
    fun publish(update: Update)
}

interface ConnectionCallbacks {
    fun onConnected()
    fun onConnectionSuspended(i: Int)
}

class CacheService

interface ServiceClient {
    fun getService(): Any?
}

open class CacheServiceClient(private val service: CacheService) : ServiceClient {
    override fun getService(): Any? = service
}

/** A connection to the ad cache service: waiters sleep on lock until service is set or dropped. */
class CacheServiceConnection {
    @JvmField val lock = Object()
    @JvmField var client: Any? = null
    @JvmField var service: CacheService? = null

    fun disconnect() {
        synchronized(lock) {
            client = null
            service = null
        }
    }
}

/** Mobile Ads' logger: to Logcat. */
object AdLogger {
    @JvmField var level = Log.WARN

    fun warn(message: String, e: Throwable?) = Log.w("Ads", message, e)

    fun debug(message: String) = Log.d("Ads", message)
}

interface AxisAnimation {
    fun valueAt(playTimeNanos: Long): Float
}

/** A spring on one axis: here it is at its target at once. */
class AxisSpring(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val target: Float) : AxisAnimation {
    override fun valueAt(playTimeNanos: Long): Float = target
}

typealias AnimationVectorData = FloatVector

interface AnimationSet {
    fun get(i: Int): AxisAnimation
}

class AppSettings

/** Crashlytics' controller: reports are logged when written, so nothing waits to be sent. */
class CrashController {
    class Sender {
        fun send(reports: Any?, executor: Executor): PendingTask = TaskUtil.forResult(null)
    }

    class Worker(@JvmField val executor: Executor)

    @JvmField val reportSender = Sender()
    /**
     * Runs each task on the calling thread; Crashlytics' worker runs them on a background thread.
     */
    @JvmField val worker = Worker(Executor { it.run() })

    fun sendPendingReports(): PendingTask = TaskUtil.forResult(null)

    companion object {
        @JvmField val reportFilter: Any? = null
    }
}

class CrashReportTask(@JvmField val throwable: Throwable, @JvmField val controller: CrashController)

interface SettingsContinuation {
    fun then(o: Any?): PendingTask
}

class EventRecord(@JvmField val name: String)

fun interface Trigger {
    fun fire()
}

interface EventListener {
    fun onEvent(event: EventRecord)
}

interface ItemConsumer {
    fun accept(o: Any?)
}
interface EngineCallback {
    fun accept(o: Any?)
}

fun interface EngineHandle {
    fun release()
}

class EngineReference(@JvmField val engine: EngineHandle)

class ConsumedValue(@JvmField val value: Any?)

fun interface ResultConsumer {
    fun consume(value: ConsumedValue)
}

/** An exponential decay: the velocity falls by friction each second. */
class DecaySpec(@JvmField val friction: Float) {
    fun targetValue(value: Float, velocity: Float): Float = value + velocity / friction
}

class DecayState(@JvmField var value: Float, @JvmField var velocity: Float)

object AnimationStates {
    @JvmStatic fun create(value: Float, velocity: Float, mask: Int) = DecayState(value, velocity)
}

class AnimationOutcome(@JvmField val value: Float, @JvmField val velocity: Float)

/** animateDecay: the decay ends at once where it would come to rest, and the listener sees that value. */
fun AnimationRunner.animate(
    scope: AnimationScope, initialVelocity: Float, value: Float, state: DecayState, spec: DecaySpec,
    listener: UpdateListener, completion: Continuation<Any?>,
): Any? {
    state.value = spec.targetValue(state.value, state.velocity)
    state.velocity = 0f
    listener.onUpdate(Update(state.value))
    return AnimationOutcome(state.value, initialVelocity - value)
}

interface FlingAnimator {
    fun animate(scope: AnimationScope, f: Float, f1: Float, listener: UpdateListener, continuation: Continuation<Any?>): Any?
}

class RemoteOwner

fun interface RemoteCallback {
    fun send(bundle: Bundle)
}

class ResultBundle(@JvmField val values: Map<String, String>) {
    fun toBundle(): Bundle = Bundle().also { b -> values.forEach { (k, v) -> b.putString(k, v) } }
}

interface ResultSender {
    fun sendResult(result: ResultBundle)
}

fun interface Refresher {
    fun refresh()
}

class TrackerOwner(@JvmField val tracker: Refresher)

interface ChangeListener {
    fun onChanged(o: Any?)
}

interface ValueProvider {
    fun get(): Any?
}

interface DoneListener {
    fun onComplete()
}

interface ErrorListener {
    fun onFailure(e: Throwable)
}

/** A Dagger factory: its value is what its providers give, in order. */
class DependencyFactory(vararg deps: Any?) : InstanceProvider<List<Any?>> {
    private val deps = deps.toList()

    override fun get(): List<Any?> = deps.map { if (it is Provider<*>) it.get() else it }
}
typealias SharedValueFactory = DependencyFactory
typealias RegistryFactory = DependencyFactory
typealias ClientFactory = DependencyFactory
typealias HolderFactory = DependencyFactory

interface ParentComponent {
    val sharedProvider: InstanceProvider<*>
    val registryProvider: InstanceProvider<*>
    val clientProvider: InstanceProvider<*>
    val configProvider: InstanceProvider<*>
    val settings: InstanceProvider<*>
    val loggerProvider: InstanceProvider<*>
}

/** The process-wide store of vendor-scoped ids, in shared preferences. */
class ScopedIdStore(context: Context, kind: Byte) {
    private val prefs = context.getSharedPreferences("vendor_scoped_ids", Context.MODE_PRIVATE)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    companion object {
        @JvmField var instance: ScopedIdStore? = null
    }
}

object ScopedIdInitializer {
    @JvmStatic fun init(context: Context) {
        ScopedIdStore.instance ?: ScopedIdStore(context, 0).also { ScopedIdStore.instance = it }
    }
}

/** Compose's ManagedValuesStore: values that enter one composition. */
class ValuesStore {
    @JvmField var closed = false
    @JvmField var entered = false

    fun enter() {
    }
}

class BehaviorCallback(@JvmField val holder: Any?, @JvmField val kind: Byte)

class ResourceHandle

object TextUnitBits {
    @JvmStatic fun type(packed: Long): Long = UnitExtract.b(packed)
    @JvmStatic fun value(packed: Long): Float = UnitExtract.c(packed)
}

object TextUnitTypes {
    @JvmStatic fun same(type: Long, other: Long): Boolean = UnitCheck.a(type, other)
}

object IntMath {
    @JvmStatic fun combine(a: Int, b: Int, c: Int, d: Int): Int = (a xor b) + (c xor d)
}

class TimedEntry(@JvmField val first: Long, @JvmField val second: Long, @JvmField val third: Long)
