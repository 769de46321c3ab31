package unnamed

import android.app.Activity
import android.app.Application
import android.net.Uri
import kotlin.coroutines.Continuation
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// The results screen's view-model factories and launcher callbacks.

/** Runs UriActionJob [kind] (0 item info, 1 delete, others overwrite) on [input]. */
private suspend fun runUriJob(app: Application, kind: Int, input: Any?): Any? = UriActionJob(app, kind.toByte()).invoke(input)

/** The delete step's result as one Uri's outcome: an ErrorResult is a failure with its message. */
private fun deleteOutcome(result: Any?): DeleteOutcome = when (result) {
    is DeleteOutcome -> result
    is ErrorResult -> DeleteFailure(result.message)
    else -> DeleteSuccess
}

object ResultsViewModels {
    /** Kind 8 makes the results view model, kind 9 the replace view model. */
    @JvmStatic fun factory(kind: Byte): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // The extras must hold the application; otherwise this cast throws.
            val app = extras[CreationExtras.APPLICATION_KEY] as Application
            val model: ViewModel = when (kind.toInt()) {
                // A delete result that is neither an outcome nor an ErrorResult counts as success.
                8 -> ResultsViewModel { uri -> deleteOutcome(runUriJob(app, 1, uri)) }.apply {
                    itemInfo = { uri -> runUriJob(app, 0, uri) }
                    // The rename dialog's job: SessionInitCoroutine.resolveUri, the rename step on the app's resolver.
                    val rename = SessionInitCoroutine.resolveUri(TaggedHolder(app.contentResolver, ErrorReporter.DEFAULT))
                    renamer = FileRenamer { uri, name, c -> @Suppress("UNCHECKED_CAST") (rename as (Uri, String?, Continuation<*>) -> Any?)(uri, name, c) }
                }
                // Kind 3 of UriActionJob is an overwrite.
                9 -> SecondaryViewModel { entry -> runUriJob(app, 3, entry) }
                else -> throw IllegalArgumentException("No view model factory of kind $kind")
            }
            // Throws ClassCastException when modelClass doesn't match the model this kind makes.
            return modelClass.cast(model)!!
        }
    }
}

/** Kind 1: the folder picked to move the pending items to; kind 0: the share sheet closed, which needs nothing. */
class LaunchResultHandler(private val activity: Activity, private val kind: Byte) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // A cancelled pick gives null, which does nothing.
        if (kind.toInt() == 1 && result != null) (SwitchTask(activity, result, 9.toByte()) as Function0<*>).invoke()
    }
}
