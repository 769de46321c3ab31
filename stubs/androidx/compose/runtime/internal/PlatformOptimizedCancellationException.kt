// Stands in for Jetpack Compose's runtime: a cancellation exception that records no stack trace.
package androidx.compose.runtime.internal

import java.util.concurrent.CancellationException

abstract class PlatformOptimizedCancellationException(message: String? = null) : CancellationException(message) {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
