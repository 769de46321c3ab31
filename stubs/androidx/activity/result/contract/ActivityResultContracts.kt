// Stand-in for androidx.activity.result.contract: ActivityResultContract and the contracts called by name.
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}

class ActivityResultContracts {
    // The launcher starts the request's IntentSender itself.
    class StartIntentSenderForResult : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
        override fun createIntent(context: Context, input: IntentSenderRequest) = Intent().putExtra(Intent.EXTRA_INTENT, input.fillInIntent)

        override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
    }

    // The launcher asks for the permission; the result is whether it was granted.
    class RequestPermission : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String) = Intent().putExtra("permission", input)

        /**
         * The result code is ignored; AndroidX answers false unless it is RESULT_OK.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) =
            intent?.getIntArrayExtra("grants")?.firstOrNull() == PackageManager.PERMISSION_GRANTED
    }
}
