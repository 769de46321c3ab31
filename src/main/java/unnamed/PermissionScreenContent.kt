package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.meldenex.compress.image.R
import com.meldenex.compress.image.ui.CompressImagePermissionActivity

/** The permission screen: the app's icon and name, why it asks, the message if any, and the button that opens the settings. */
class PermissionScreenContent(private val activity: CompressImagePermissionActivity, private val kind: Byte) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as Composer
        val viewModel = activity.getPermissionViewModel()
        Ui.linear(c, true, null) {
            Ui.image(c, activity.iconRes, null, null)
            Ui.text(c, activity.getString(activity.appNameRes), null)
            Ui.text(c, activity.getString(R.string.battery_optimization_rationale), null)
            (Effects.collectAsState(viewModel.messages.flow, null, c).value as String?)?.let { Ui.text(c, it, null) }
            Ui.button(c, { openSettings(viewModel) }, true, null) {
                Ui.text(c, activity.getString(R.string.open_settings), null)
            }
        }
    }

    // The setting's own screen first, then the app's details screen; when neither opens, the failure is logged and shown.
    private fun openSettings(viewModel: PermissionScreenViewModel) {
        val permissions = viewModel.permissionsRequester.permissions
        try {
            checkNotNull(permissions) { "Intent is not set" }
            activity.requestLauncher.launch(Intent(permissions.settingsAction), null)
        } catch (launchError: Throwable) {
            try {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.requestLauncher.launch(intent, null)
            } catch (settingsError: Throwable) {
                val bundle = Bundle()
                bundle.putString("permission", permissions?.name?.split(".")?.last())
                FirebaseAnalytics.getInstance(activity).logEvent("failed_to_request_permission", bundle)
                viewModel.messages.update(activity.getString(R.string.failed_to_request_permission))
            }
        }
    }
}
