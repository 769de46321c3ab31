package unnamed

import android.net.Uri
import java.io.OutputStream
import kotlin.coroutines.Continuation

// The results screen's copy, rename and delete steps (SuspendStep kinds 17, 19, 27) under the names they give.
typealias StorageAccess = TaggedHolder
typealias FileItem = ResultItem
typealias FileListModel = ResultsViewModel
typealias Success = ImageListResult
typealias Failure = ErrorResult
typealias Finished = RenameOutcome

/** Renames the file at a Uri, with the continuation passed by hand; gives a MediaResult holding the new Uri. */
fun interface FileRenamer {
    /**
     * This is not a suspend function, so the caller passes its continuation explicitly.
     */
    fun rename(uri: Uri, name: String?, completion: Continuation<*>): Any?
}

/** Where a copy is written. */
fun interface OutputTarget {
    fun openStream(): OutputStream?
}

object UriActions {
    @JvmField val copier = UriCopier()
}

class UriCopier {
    /** Copies the content at uri into the output; gives the number of bytes copied. */
    @Suppress("UNUSED_PARAMETER")
    fun copy(output: OutputTarget?, storage: StorageAccess?, uri: Uri?, completion: Continuation<*>): Any? =
        storage!!.openInputStream(uri!!)!!.use { input -> output!!.openStream()!!.use { input.copyTo(it) } }
}
