/*
 * Runs one of two actions for the image compression activity, chosen by variant. Variant 0 binds
 * the compression foreground service and waits for it, then opens the processing activity with an
 * Intent. Any other variant asks the activity's monetization object to present a PresentAction
 * built from the activity and code 6.
 */
package unnamed

import android.content.Intent
import com.meldenex.compress.image.ui.CompressImageActivity
import com.meldenex.compress.image.ui.CompressImageProcessingActivity
import com.meldenex.compress.image.work.CompressImageWorkForegroundService

class ProcessingLauncher(private val variant: Byte, private val activity: CompressImageActivity) {
    suspend fun run() {
        when (variant) {
            0.toByte() -> {
                // The processing screen opens only if the foreground service binds and holds a
                // value other than IdleState.
                val svc = bindServiceAndAwait(activity, CompressImageWorkForegroundService::class.java)
                if (svc != null && svc.value != IdleState) {
                    CompressImageBaseActivity.stateHolder
                    val intent = Intent(activity, CompressImageProcessingActivity::class.java)
                    activity.startActivity(intent)
                }
            }

            else -> {
                val monetization = activity.monetization
                monetization.present(activity, PresentAction(activity, 6.toByte()))
            }
        }
    }
}
