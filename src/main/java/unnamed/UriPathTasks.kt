@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package unnamed

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope

// UriLoadAction.kt's pieces: a Uri's file path, looked up on a dispatcher.

typealias UriOwner = TaggedHolder

/** A file path, or the error that its lookup gave (a java.lang.Error, returned as a value). */
typealias PathResult = Any

/** The path of an external-storage document Uri. */
fun pathResultOf(uri: Uri): PathResult = ContentStorageUtils.getDocumentFilePath(uri)

/** The file path of a MediaStore Uri (its _data column). */
suspend fun uri2File(owner: UriOwner, uri: Uri): PathResult = ContentStorageUtils.getFilePathFromUri(owner, uri)

/** resolveFilePath's lookup as a block for withContext. */
open class FilePathTask(private val uri: Uri, private val owner: UriOwner, completion: Continuation<*>?, kind: Byte) : Function2<Any?, Any?, Any?> {
    // resolveFilePath's result is called as a block with scope and continuation, so it may return
    // COROUTINE_SUSPENDED.
    override fun invoke(scope: Any?, completion: Any?): Any? = (resolveFilePath(uri, owner) as Function2<Any?, Any?, Any?>).invoke(scope, completion)
}

/**
 * Does the same work as FilePathTask under its own type.
 */
class MediaPathTask(uri: Uri, owner: UriOwner, completion: Continuation<*>?, kind: Byte) : FilePathTask(uri, owner, completion, kind)

/** Looks up [uri]'s file path on IO (variant 0) or on Default (the others). */
class UriLoadAction(private val owner: UriOwner, private val uri: Uri?, private val variant: Byte) {
    /**
     * uri must not be null, or uri!! throws NullPointerException. Variant 0 uses loadMediaPath and
     * any other uses loadFilePath. coroutineScope waits for any children the lookup starts.
     */
    suspend operator fun invoke(): Any? = coroutineScope {
        (if (variant.toInt() == 0) loadMediaPath(owner, uri!!) else loadFilePath(owner, uri!!)).invoke(this)
    }
}
