package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

object ShareIntents {
    // Sends the saved images: one as ACTION_SEND, several as ACTION_SEND_MULTIPLE, readable by the receiver.
    @JvmStatic
    fun buildShareIntent(context: Context, uris: List<*>, subject: String?, text: String?, targetPackage: String?): Intent {
        // Every element must be a Uri, or the cast throws ClassCastException. An ArrayList is
        // needed because putParcelableArrayListExtra takes one.
        val streams = ArrayList(uris.map { it as Uri })
        // An empty list is not single, so it goes out as ACTION_SEND_MULTIPLE with an empty stream
        // list.
        return Intent(if (streams.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE).apply {
            type = "image/*"
            if (streams.size == 1) putExtra(Intent.EXTRA_STREAM, streams[0]) else putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams)
            subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            text?.let { putExtra(Intent.EXTRA_TEXT, it) }
            targetPackage?.let { setPackage(it) }
            // Without this grant, the receiving app cannot open the content Uris.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}

// A file name's base and extension (without the dot): "photo.jpg" is "photo" and "jpg".
object FileNameUtils {
    @JvmStatic
    fun removeExtension(name: String): String = name.substringBeforeLast('.')

    @JvmStatic
    fun getExtension(name: String): String? = name.substringAfterLast('.', "").ifEmpty { null }
}
