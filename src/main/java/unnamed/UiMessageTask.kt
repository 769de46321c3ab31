package unnamed

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback

// Shows a short message over the screen (run on the UI thread).
class UiMessageTask(private val activity: Activity, private val message: String, action: Any?, kind: Byte) : Runnable {
    /**
     * Toast needs the UI thread. action and kind are not used.
     */
    override fun run() = Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}

// An activity result the screen doesn't act on (the viewer opened from the results).
class DefaultLaunchHandler(kind: Byte) : ActivityResultCallback<Any?> {
    /**
     * The result is ignored.
     */
    override fun onActivityResult(result: Any?) {}
}
