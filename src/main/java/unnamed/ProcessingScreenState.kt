package unnamed

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

/** The processing screen's state: the batch's requests and progress, and the two warnings it shows. */
class CompressImageViewModel : ViewModel() {
    @JvmField var images: List<Any?> = emptyList()
    @JvmField val progress = LiveState<Any?>(IdleState)
    /**
     * Starts true, so no warning shows before the check has run.
     */
    @JvmField val notificationsGranted = LiveState(true)
    /**
     * Starts false for the same reason.
     */
    @JvmField val batteryOptimizationActive = LiveState(false)
    @JvmField var stateJob: Job? = null
}

class PermissionSpec(@JvmField val permission: String, @JvmField val requestCode: Int)

object PermissionSpecs {
    /**
     * Request code 1 is what onPermissionResult matches the answer on.
     */
    @JvmField val NOTIFICATIONS = PermissionSpec(Manifest.permission.POST_NOTIFICATIONS, 1)
}

/** The notification permission the processing screen warns about, with the answer to its request. */
class NotificationPermissionHelper(@JvmField val activity: Any?, @JvmField val permissionInfo: Any?) {
    fun onPermissionResult(requestCode: Int, grantResults: IntArray, onResult: Function0<Any?>) {
        // Throws unless permissionInfo is a PermissionSpec.
        val spec = permissionInfo as PermissionSpec
        // An empty result is ignored; denial also runs onResult, which must read the permission
        // itself.
        if (requestCode == spec.requestCode && grantResults.isNotEmpty()) {
            onResult()
        }
    }
}

/** The results screen's answer to the processing screen, which has finished by then: nothing to do. */
class LaunchContract(@Suppress("UNUSED_PARAMETER") kind: Byte) : androidx.activity.result.ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {}
}

/** Back on the processing screen is consumed: the batch keeps running and the screen stays until its results open. */
class BackPressAction(@Suppress("UNUSED_PARAMETER") kind: Byte) : (androidx.activity.OnBackPressedCallback) -> Unit {
    /**
     * Empty on purpose: consuming the press is the whole effect.
     */
    override fun invoke(callback: androidx.activity.OnBackPressedCallback) {}
}
