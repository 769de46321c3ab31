// Stand-in for androidx.activity's result launcher (ResultLauncher and its other names) and the contracts picked by kind (ResultContract).
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

abstract class PermissionLauncher : ActivityResultLauncher<Any?>()

abstract class ActivityLauncher : PermissionLauncher()

abstract class IntentLauncher : ActivityLauncher()

// Starts the contract's intent for a result under its own request code; the activity hands the result back through deliver.
class ResultLauncher(
    private val activity: BaseComponentActivity,
    @JvmField val requestCode: Int,
    private val contract: ActivityResultContract<Any?, Any?>,
    private val callback: ActivityResultCallback<Any?>,
) : IntentLauncher() {
    override fun launch(input: Any?, options: Bundle?) = when {
        input is IntentSenderRequest -> activity.startIntentSenderForResult(
            input.intentSender, requestCode, input.fillInIntent, input.flagsMask, input.flagsValues, 0, options
        )
        contract is ActivityResultContracts.RequestPermission -> activity.requestPermissions(arrayOf(input as String), requestCode)
        else -> activity.startActivityForResult(contract.createIntent(activity, input), requestCode, options)
    }

    fun deliver(resultCode: Int, data: Intent?) = callback.onActivityResult(contract.parseResult(resultCode, data))
}

// Contracts by kind: 6 StartActivityForResult (Intent in, ActivityResult out), 1 OpenDocumentTree (initial Uri in, picked tree Uri out).
open class ResultContract(private val kind: Byte) : ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent = when (kind.toInt()) {
        1 -> Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            // The initial Uri is added on every API level. androidx adds it only from API 26,
            // where the extra exists.
            if (input != null) putExtra(DocumentsContract.EXTRA_INITIAL_URI, input as Uri)
        }
        else -> input as Intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind.toInt()) {
        1 -> if (resultCode == Activity.RESULT_OK) intent?.data else null
        else -> ActivityResult(resultCode, intent)
    }
}

class ActivityResultContractOptions(kind: Byte) : ResultContract(kind)
