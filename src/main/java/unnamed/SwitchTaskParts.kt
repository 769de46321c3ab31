package unnamed

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The monetization model's queue of actions (SwitchTask case 3 stamps one with the time). */
class MonetizationModel(@JvmField val actionQueue: ActionQueue)

class ActionQueue(@JvmField val channel: BufferedChannel)

class TimestampAction(@JvmField val timeMillis: Long)

/** An onboarding step's work: hands the activity to the step's callback. */
class OnboardingBlock(@JvmField val callback: Any?, @JvmField val activity: Any?, completion: Continuation<*>?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    /**
     * The scope is not used. The callback must be a Function1, or the cast throws
     * ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = (callback as Function1<Any?, Any?>).invoke(activity)
}

/** Runs a block for a view model, in its scope. */
class ViewModelBlock(@JvmField val viewModel: ViewModel, @JvmField val block: Any?, completion: Continuation<*>?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    /**
     * block must be a suspend function of the scope, or the cast throws ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = (block as suspend (CoroutineScope) -> Any?).invoke(scope)
}

object Branches {
    /**
     * Thrown when a when over a closed set meets a value that none of its branches covers.
     */
    @JvmStatic fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}

/** An event of a screen's action channel. */
interface ActionEvent

object DismissEvent : ActionEvent

/** A holder of a reference count; the finisher runs when it drops to 0. */
class CountedHolder(@JvmField val counter: RefCounter)

class RefCounter {
    /**
     * Starts at 0, and reads are atomic, so any thread sees the current count.
     */
    private val count = AtomicInteger()

    fun get(): Int = count.get()
}

/** Moves the given results into the chosen folder (the results screen's move action). */
class ExportBlock(
    @JvmField val viewModel: ResultsViewModel,
    @JvmField val items: List<*>?,
    @JvmField val transfer: Any?,
    @JvmField val folder: Uri,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * A null items list becomes empty, so nothing is moved. transfer must be a suspend (Uri, Uri)
     * -> MediaResult, or the cast throws.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        BatchLoader(viewModel, items.orEmpty() as List<BatchInput>, transfer as suspend (Uri, Uri) -> MediaResult, folder)()
}

/** The move action's transfer of one Uri into a folder (kind 2): SessionInitCoroutine.transferUris, MoveFileToFolderJob on the results screen's resolver. */
class ResultsBlock(@JvmField val host: Any?, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (Uri, Uri) -> MediaResult {
    /**
     * host must be the results activity, and the transfer's result must be a MediaResult.
     */
    override suspend fun invoke(source: Uri, folder: Uri): MediaResult =
        SessionInitCoroutine.transferUris(host as ImageOperationResultsActivityImpl)(source, folder) as MediaResult
}

/** Another app of the maker, shown on the results screen. */
class AppPromotion(@JvmField val appId: String, @JvmField val packageName: String)

/**
 * Each constant's lowercase name is the analytics event name, e.g. OPEN_APP logs open_app.
 */
enum class AppAction { OPEN_PLAY_STORE, OPEN_APP, FAILED_TO_OPEN_APP }

object AppEvents {
    /** Logs what was done with a promoted app's package. */
    @JvmStatic fun log(packageName: String, action: AppAction) {
        // Any exception from getting the app instance or from its check ends the call without
        // logging.
        val app = try {
            CoreApp.getInstance().also { it.ensureNotDeleted() }
        } catch (e: Exception) {
            return
        }
        // Logs one event named by the action, with the package under package_name.
        FirebaseAnalytics.getInstance(app.appContext).logEvent(action.name.lowercase(), Bundle().apply { putString("package_name", packageName) })
    }
}

object StoreLinks {
    /**
     * Empty, so no package is listed here.
     */
    @JvmField val KNOWN_APPS: List<String> = emptyList()

    /** Opens the package's store page: in the store app, else in the browser. */
    @JvmStatic fun openStore(context: Context, packageName: String) {
        // The market: scheme opens the store app. When no activity handles it, the https page
        // opens in a browser instead.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // If nothing handles this either, the ActivityNotFoundException reaches the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}

/** The results activity as its dialog buttons see it. */
abstract class MainScreen : MonetizedActivity() {
    abstract fun getMainViewModel(): ResultsViewModel
}

/** The results activity as its actions see it. */
abstract class ResultsActivity : MainScreen() {
    fun resultsViewModel(): ResultsViewModel = getMainViewModel()

    override fun screenModel(): ViewModel = getMainViewModel()
}

/** What replaces originals (MediaWriteAccessRequester): asks for write access to them; below API 30 replacing is not supported. */
abstract class ReplaceController(@JvmField val activity: ResultsActivity) {
    @JvmField val owner = ReplaceOwner(activity)

    abstract suspend fun requestWriteAccess(items: ArrayList<UriPair>): WriteAccessResult

    /** Shows that replacing failed (ResultsActivityHandler kind 5). */
    abstract val cancelHandler: Callback2

    companion object {
        /**
         * Evaluated once when the companion loads. It is true only on API 30 and above.
         */
        @JvmField val replaceSupported = Build.VERSION.SDK_INT >= 30
    }
}

class ReplaceOwner(@JvmField val host: ResultsActivity)

/** The confirmed replace: asks for write access to the originals of the listed results, each with its compressed copy; a failed request shows that replacing failed. */
class ReplaceConfirmAction(@JvmField val controller: ReplaceController, @JvmField val items: List<*>, @JvmField val kind: Byte) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        // Each item must be a SingleImageItem. Each pair is (original uri, compressed image uri),
        // built before launching so later changes to items don't reach the request.
        val pairs = ArrayList(items.map { (it as SingleImageItem).let { item -> UriPair(item.uri, item.image.uri) } })
        RandomUtils.getLifecycleScope(controller.activity).launch {
            // Only a Failed result shows the error. Any other result is left to
            // requestWriteAccess.
            if (controller.requestWriteAccess(pairs) == WriteAccessResult.Failed) controller.cancelHandler.invoke(ReplaceErrorEvent)
        }
    }
}

/** A snackbar's text and action, shown as a dialog whose button runs the action. */
open class SnackbarTask(@JvmField val context: Context, @JvmField val text: String, @JvmField val action: SnackbarAction, @JvmField val kind: Byte) : Runnable {
    override fun run() {
        // The positive button carries the action's label and runs its onClick. Dismissing the
        // dialog runs nothing.
        AlertDialog.Builder(context).setMessage(text).setPositiveButton(action.label) { _, _ -> action.onClick.invoke() }.show()
    }
}

open class SnackbarAction(@JvmField val label: String, @JvmField val onClick: LinkAction)

/** Shows a link's text, then runs the host's action. */
open class LinkAction(@JvmField val context: Context, @JvmField val text: String, @JvmField val action: HostAction, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        // The host action runs only when OK is pressed. Dismissing the dialog skips it.
        AlertDialog.Builder(context).setMessage(text).setPositiveButton(android.R.string.ok) { _, _ -> action.invoke() }.show()
    }
}

/** Kind 3: the host's settings page for this app. */
open class HostAction(@JvmField val context: Context, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        // A package: Uri with this app's own package name opens its details page in system
        // settings.
        context.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}

/** Settles a pending state from a coroutine. */
class StateBlock(@JvmField val state: PendingState, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Any? {
    /**
     * Settles state with null. settle returns COROUTINE_SUSPENDED to suspend or a value to return
     * at once, and c resumes on the settling thread without dispatch.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = suspendCoroutineUninterceptedOrReturn { c -> state.settle(null, c) }
}

/** A callback that takes a value. */
fun interface ValueCallback {
    fun accept(value: Any?)
}

/** What the permission screen asks for (ImagePermissions). */
open class PermissionRequest

/** Reloads the results screen's model (ResultsViewModel.fetchImages, as on resume). */
class ScreenModelTask(@JvmField val model: ViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * model must be a ResultsViewModel, or the cast throws ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) = (model as ResultsViewModel).fetchImages()
}

object Yielding {
    /**
     * Lets other coroutines on the dispatcher run. Throws CancellationException if this job was
     * cancelled.
     */
    suspend fun yieldOnce() = kotlinx.coroutines.yield()
}

/** What runs after the interstitial: kind 5 has nothing left to do. */
class ResultCallback(@JvmField val kind: Int) : Callback2 {
    /**
     * Ignores whether the interstitial was shown and always returns Unit.
     */
    override fun apply(shown: Any?): Any? = Unit
}

object PromptLauncher {
    /** Shows the interstitial, unless premium, then calls back with whether it was shown. */
    @JvmStatic fun launch(activity: MonetizedActivity, callback: Callback2) = activity.monetization.present(activity, callback)
}
