package unnamed

import android.net.Uri
import com.google.android.gms.ads.AdListener

// Turns the banner's loaded state on and runs the current onLoaded once the ad loads.
class AdLoadListener(private val loaded: MutableValue, private val onLoaded: ValueState, @Suppress("UNUSED_PARAMETER") kind: Byte) : AdListener() {
    override fun onAdLoaded() {
        // Marked loaded before onLoaded runs. onLoaded is read at load time, so the latest
        // callback runs, not the one current when the listener was made.
        loaded.setValue(true)
        (onLoaded.getValue() as Action).invoke()
    }
}

// When the banner's effect leaves the composition it stops listening.
class SingleDisposer(private val adView: AdViewBase, @Suppress("UNUSED_PARAMETER") kind: Byte) : DisposableEffectResult {
    /**
     * Removes the listener so that a load finishing after the effect leaves doesn't set loaded.
     */
    override fun dispose() = adView.setAdListener(null)
}

// An image to show the result of: where it is and what it weighs.
class MediaItem(@JvmField val uri: Uri, @JvmField val metadata: FileMetadata)

class FileMetadata(@JvmField val name: String?, @JvmField val size: Long, @JvmField val mimeType: String?)

// The original file and the compressed files made from it.
class OriginalFileEntry(@JvmField val uri: Uri, @JvmField val compressedUris: List<*>) {
    constructor(uri: Uri, compressedUris: List<*>, @Suppress("UNUSED_PARAMETER") mask: Int) : this(uri, compressedUris)
}

// How a write to the original ended.
sealed class OperationResult

class OperationSuccess(@JvmField val value: Any?) : OperationResult()

class OperationFailure(@JvmField val message: String?, @JvmField val cause: Throwable?) : OperationResult()

/**
 * A single object, so cancellation is checked by type or identity.
 */
object OperationCancelled : OperationResult()

class ErrorScreenState(@JvmField val message: String)

class ResultScreenState(
    @JvmField val originalFile: OriginalFileEntry, @JvmField val metadata: FileMetadata, @JvmField val writeState: MediaResult?, @JvmField val description: String,
)

// A button of the results screen's menu: the action it stands for, its icon and title, and what a click does.
class ResultAction(
    @JvmField val action: ResultChecker, @JvmField val icon: IconRes, @JvmField val titleRes: Int, @JvmField val enabled: Boolean,
    @JvmField val inOverflow: Boolean, @JvmField val onClick: ScopeProvider,
)

// The user's answer on the results screen, sent to the view model with the value and the launcher that asked.
class ResultChoice(@JvmField val value: Any?)

object EventFactory {
    /**
     * The Triple keeps argument order: value, choice, launcher. Readers take the parts by
     * position.
     */
    @JvmStatic fun create(value: String, choice: ResultChoice, launcher: ActivityLauncher): Any = Triple(value, choice, launcher)
}
