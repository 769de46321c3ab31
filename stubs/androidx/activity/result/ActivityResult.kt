// Stand-in for androidx.activity.result: ActivityResult, ActivityResultCallback, ActivityResultLauncher, IntentSenderRequest.
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

class ActivityResult(val resultCode: Int, val data: Intent?)

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I, options: Bundle?)

    fun launch(input: I) = launch(input, null)
}

class IntentSenderRequest(val intentSender: IntentSender, val fillInIntent: Intent?, val flagsMask: Int, val flagsValues: Int)
