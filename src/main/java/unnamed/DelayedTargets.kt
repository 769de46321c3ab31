@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.StateFlow

// What SuspendBlock's app-side kinds (DelayedAction.kt) capture and start.

/** A two-argument suspend lambda (scope, continuation) over [run], for launch and coroutineScope. */
abstract class ScopeTask : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * This runs inside the coroutine that invoke starts, and what it returns is that coroutine's
     * result.
     */
    abstract suspend fun run(scope: Any?): Any?

    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        (step as Function3<Any?, Any?, Any?, Any?>).invoke(this, scope, completion)

    private companion object {
        // One lambda is shared by all tasks. Invoke calls it as a Function3 with the completion
        // passed by hand, so the result may be the suspended marker.
        val step: suspend (ScopeTask, Any?) -> Any? = { task, scope -> task.run(scope) }
    }
}

/** Kind 2 (the processing screen): the service's work state, copied into the view model's progress while bound. */
class StateTask(@JvmField val source: Any?, @JvmField val target: Any?, completion: Continuation<*>?, @JvmField val kind: Int) : ScopeTask() {
    /**
     * Target stays null here. Kind 1 reads only source, but kind 2 casts target and needs it set.
     */
    constructor(source: Any?, completion: Continuation<*>?, kind: Int) : this(source, null, completion, kind)

    override suspend fun run(scope: Any?): Any? {
        // Any kind other than 1 and 2 does nothing and returns Unit.
        if (kind == 1) {
            // DataStore's data flow skips the states it has already emitted: those at or below the start state's version.
            return scope is StoreData && scope.version <= (source as StoreState).version
        }
        // A StateFlow never completes, so this collects until the coroutine is cancelled.
        if (kind == 2) {
            (source as StateFlow<Any?>).collect { (target as CompressImageViewModel).progress.update(progressOf(it)) }
        }
        return kotlin.Unit
    }
}

/** The service's work state as the processing screen shows it: the request being compressed, then each request's outcome for the results. */
private fun progressOf(state: Any?): Any? {
    // Any state not listed here is handed back unchanged.
    val results = when (state) {
        is DownloadState -> {
            val total = state.active.size + state.pending.size + state.finished.size
            // The shown index stays below the total: 2 finished of 3 shows 2, and 3 of 3 still
            // shows 2. With all lists empty the total is 0 and the index is -1.
            return ProgressState(minOf(state.finished.size, total - 1), total, null)
        }
        is WorkCompleted -> state.results
        is WorkCancelled -> state.results
        is WorkFailed -> state.results
        else -> return state
    }
    // There is one outcome per request, in the same order. A request with a uri counts as done,
    // and otherwise its reason becomes the error.
    return FinishedState(results.map {
        val info = it as RequestInfo
        // A MediaSource gives its uri. Anything else, or a MediaSource with a null uri, must
        // itself be a Uri or the cast throws.
        val images = (info.payload as List<*>).map { source -> ImageResult((source as? MediaSource)?.uri ?: source as android.net.Uri) }
        OperationOutcome(if (info.uri != null) ImageListResult(info.uri) else ErrorResult(reason = info.reason), images)
    })
}

interface DeferredTask {
    fun execute(completion: Continuation<Any?>): Any?
}

interface PendingState {
    fun settle(value: Any?, completion: Continuation<Any?>): Any?
}

object SuspendHelpers {
    @JvmStatic fun settle(state: PendingState, value: Any?, completion: Continuation<Any?>): Any? = state.settle(value, completion)
}

interface BackgroundOwner {
    fun runInBackground(): Any?
}

class BackgroundTask(@JvmField val owner: BackgroundOwner, completion: Continuation<*>?, @JvmField val kind: Int) : ScopeTask() {
    /**
     * Its result is the coroutine's result, and kind is kept but not read here.
     */
    override suspend fun run(scope: Any?): Any? = owner.runInBackground()
}

interface SettingsStore {
    val dataStore: DataStore<Any?>

    companion object {
        /** preferencesDataStore("settings"), one per process. */
        @JvmField val delegate = ComposeSupport.createScopedJob("settings", null, null, 6)
        @JvmField val properties = arrayOf<kotlin.reflect.KProperty<*>?>(null)
    }
}

typealias PreferenceSnapshot = KeyedStore

interface WorkStateHolder {
    val source: Loader

    interface Loader {
        fun load(completion: Continuation<Any?>): Any?
    }
}

/** Checks the files of a batch; a failed check posts an ErrorEvent. */
interface ProcessingViewModel {
    val checker: Checker
    val files: List<Any?>
    val events: SendChannel<Any?>

    interface Checker {
        fun checkAll(files: List<Any?>, completion: Continuation<Any?>): Any?
    }
}

class ErrorEvent(@JvmField val value: Any?)

interface MessageQueue {
    val channel: Any?
}

interface StartupTask {
    fun run(completion: Continuation<Any?>): Any?
}

interface RefreshTask {
    fun run(completion: Continuation<Any?>): Any?
}

interface CacheManager {
    suspend fun clear(): Any?
}

class CacheTask(@JvmField val cache: CacheManager, completion: Continuation<*>?, @JvmField val kind: Int) : ScopeTask() {
    override suspend fun run(scope: Any?): Any? = cache.clear()
}

/** A task on a text, run on the shared serial dispatcher; it gives the text back. */
class StringTask(@JvmField val text: String, completion: Continuation<*>?) : ScopeTask() {
    override suspend fun run(scope: Any?): Any? = text
}

object SharedExecutors {
    /**
     * There is one runner per process, so every caller shares the same serial dispatcher.
     */
    @JvmField val serial = SerialRunner()

    class SerialRunner {
        // At most one block runs at a time on Default's threads, and a block that suspends lets
        // the next one in.
        private val dispatcher = kotlinx.coroutines.Dispatchers.Default.limitedParallelism(1)
        private val step: suspend (Function2<*, *, *>) -> Any? = { withContext(dispatcher, it) }
        // Returns the task's result, or the suspended marker while it waits.
        fun run(task: Function2<*, *, *>, completion: Continuation<*>): Any? = (step as Function2<Any?, Any?, Any?>).invoke(task, completion)
    }
}

/** A block's successful outcome. */
class SuccessResult(@JvmField val value: Any?)

/** An activity that holds a Presenter for ads and purchases. */
abstract class MonetizedActivity : BaseComponentActivity() {
    /**
     * This must be set before a purchase reports back, or PurchaseCallback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var monetization: Presenter

    /** The view model of the screen's content. */
    abstract fun screenModel(): androidx.lifecycle.ViewModel
}

/** What a purchase started from a MonetizedActivity reports: the premium state into the activity's presenter. */
class PurchaseCallback(@JvmField val activity: MonetizedActivity, @JvmField val kind: Int) : (Boolean) -> kotlin.Unit {
    override fun invoke(purchased: Boolean) {
        // A purchase that did not go through leaves the presenter untouched.
        if (purchased) activity.monetization.refresh()
    }
}

class EntitlementRepository

typealias PreferenceListener = SharedPreferences.OnSharedPreferenceChangeListener

/** bindServiceAndAwait's and other suspend functions of two values, called with the continuation passed by hand. */
object SuspendCalls {
    /**
     * The completion goes in as the third argument. The result is the block's value or the
     * suspended marker.
     */
    @JvmStatic fun <A, B> call(block: suspend (A, B) -> Any?, a: A, b: B, completion: Continuation<*>): Any? =
        (block as Function3<A, B, Any?, Any?>).invoke(a, b, completion)
}
