@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Held as a lambda so delay can be started through Function2.invoke with an explicit continuation.
 */
private val delayStep: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }

/** Library helpers under one merged name, as the code calls them. */
object Helpers {
    /** kotlinx delay(millis) with the continuation by hand. */
    @JvmStatic fun delay(millis: Long, completion: Continuation<*>): Any? = (delayStep as Function2<Any?, Any?, Any?>).invoke(millis, completion)

    /** kotlinx's Duration.toDelayMillis: whole milliseconds rounded up, none for a duration that is not positive. */
    @JvmStatic fun toDelayMillis(duration: Duration): Long = if (duration > Duration.ZERO) (duration + 999_999L.nanoseconds).inWholeMilliseconds else 0L

    /** androidx core's Uri.toFile: the file of a file: uri. */
    @JvmStatic fun toFile(uri: Uri?): File {
        // A null uri throws NullPointerException before the scheme check; other schemes throw
        // IllegalArgumentException.
        require(uri!!.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        return File(requireNotNull(uri.path) { "Uri path is null: $uri" })
    }

    /**
     * No separator; null parts become the text "null".
     */
    @JvmStatic fun join(vararg parts: Any?): String = parts.joinToString("")

    /** Logs an analytics event without parameters. */
    @JvmStatic fun logSimpleEvent(analytics: com.google.firebase.analytics.FirebaseAnalytics, name: String) = analytics.logEvent(name, null)
}

object Ranges2 {
    /**
     * The end is excluded: until(2, 5) is 2, 3, 4; to <= from gives an empty range.
     */
    @JvmStatic fun until(from: Int, to: Int): IntRange = from until to
}

object Durations2 {
    @JvmField val companion = Duration
}
