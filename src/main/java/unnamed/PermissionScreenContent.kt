package unnamed

import com.meldenex.compress.image.R
import com.meldenex.compress.image.ui.CompressImagePermissionActivity

/** The permission screen: the app's icon and name, why it asks, the message if any, and the button that opens the settings. */
class PermissionScreenContent(private val activity: CompressImagePermissionActivity, private val kind: Byte) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        // Throws if anything other than a Composer is passed.
        val c = composer as Composer
        val viewModel = activity.getPermissionViewModel()
        // Children are drawn in order: icon, name, rationale, message, button; a null message adds
        // nothing.
        Ui.linear(c, true, null) {
            Ui.image(c, activity.iconRes, null, null)
            Ui.text(c, activity.getString(activity.appNameRes), null)
            Ui.text(c, activity.getString(R.string.battery_optimization_rationale), null)
            (Effects.collectAsState(viewModel.messages.flow, null, c).value as String?)?.let { Ui.text(c, it, null) }
            // SwitchTask kind 15 opens the setting's own screen, else the app's details screen, else shows why not.
            Ui.button(c, { SwitchTask(activity, StateCell(viewModel.permissionsRequester.permissions), 15).run() }, true, null) {
                Ui.text(c, activity.getString(R.string.open_settings), null)
            }
        }
    }
}
