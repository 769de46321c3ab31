package unnamed

import android.net.Uri
import android.provider.MediaStore
import com.meldenex.storage.UriOperationException

object ResultUnwrapper {
    @JvmStatic fun rememberScreenState(activity: android.app.Activity, composer: Composer) =
        Effects.remember(composer, arrayOf(activity)) { ScreenState() } as ScreenState

    /** A section's header: its title, a tap runs onClick. */
    @JvmStatic fun section(state: SectionState, onClick: Any?, modifier: Any?, composer: Composer, changed: Int) =
        Ui.button(composer, onClick, true, modifier) { Ui.text(composer, state.title, null, weight = if (state.expanded) TextWeight.BOLD else null) }

    // The value of a success, or the error of a failure thrown.
    @JvmStatic
    fun unwrap(result: Any?): Any? = when (result) {
        is ImageListResult -> result.value
        is ErrorResult -> throw result.cause ?: UriOperationException(result.message)
        else -> result
    }

    // Adds a crash entry, the package and the throwable's stack trace, to the DropBox.
    @JvmStatic
    fun report(context: android.content.Context, e: Throwable) {
        (context.getSystemService(android.content.Context.DROPBOX_SERVICE) as android.os.DropBoxManager).addText("system_app_crash", context.packageName + "\n" + android.util.Log.getStackTraceString(e))
    }
}

// The display-name query of a Uri, as a task for the resolver to run.
class UriTask(private val resolver: TaggedHolder, private val uri: Uri, completion: Any?, kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        resolver.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
}
