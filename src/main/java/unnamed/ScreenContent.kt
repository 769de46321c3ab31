package unnamed

import android.content.Intent
import android.os.Build
import com.meldenex.compress.image.R
import com.meldenex.compress.image.ui.CompressImageProcessingActivity

/** The processing screen: the batch's progress, and warnings while notifications are off or battery optimization can stop the work. */
class ScreenContent(private val activity: CompressImageBaseActivity, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as Composer
        val viewModel = activity.getViewModel()
        val progress = UiState.observe(viewModel.progress.live, null, c).value
        // Only a value of exactly true counts as granted, so a null reading still shows the
        // notifications warning.
        val notificationsGranted = UiState.observe(viewModel.notificationsGranted.live, true, c).value == true
        // Only a value of exactly true shows the battery hint; null hides it.
        val batteryOptimized = UiState.observe(viewModel.batteryOptimizationActive.live, false, c).value == true
        Ui.linear(c, true, null) {
            // The activity must be a CompressImageProcessingActivity, or this cast throws
            // ClassCastException. The Cancel and battery buttons below cast the same way.
            Ui.text(c, activity.getString((activity as CompressImageProcessingActivity).processingTextRes), null)
            Ui.progress(c, null)
            // The count shown is one-based: processed 2 of total 5 reads as 3 and 5. Until a
            // ProgressState arrives, the starting text is shown instead.
            Ui.text(c, if (progress is ProgressState) activity.getString(R.string.files_processed_count, progress.processed + 1, progress.total) else activity.getString(R.string.processing_is_starting), null)
            // Cancel stops the batch: the service's start with "cancel_job".
            Ui.button(c, { activity.startService(Intent(activity, (activity as CompressImageProcessingActivity).foregroundServiceClass).putExtra("cancel_job", true)) }, true, null) {
                Ui.text(c, activity.getString(android.R.string.cancel), null)
            }
            if (!notificationsGranted) {
                Ui.text(c, activity.getString(R.string.notifications_rationale), null)
                // Below API 33 notifications are switched on in the system settings, not asked for.
                if (Build.VERSION.SDK_INT >= 33) {
                    Ui.button(c, {
                        val spec = PermissionSpecs.NOTIFICATIONS
                        // The answer comes back to the activity under spec.requestCode, so that
                        // code must match the one the activity checks.
                        activity.requestPermissions(arrayOf(spec.permission), spec.requestCode)
                    }, true, null) {
                        Ui.text(c, activity.getString(R.string.allow_notifications), null)
                    }
                }
            }
            if (batteryOptimized) {
                // The hint opens the battery-optimization screen.
                Ui.button(c, { activity.startActivity(Intent(activity, (activity as CompressImageProcessingActivity).permissionActivityClass)) }, true, null) {
                    Ui.text(c, activity.getString(R.string.battery_optimization_rationale), null)
                }
            }
        }
    }
}
