package unnamed

import android.app.Service

/** Reports a failure of the work service to Crashlytics. */
class ErrorLogger(@Suppress("UNUSED_PARAMETER") kind: Byte) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (ComponentRegistry.getInstance().get(CrashReporter::class.java) as CrashReporter?)?.recordException(error)
    }

    companion object {
        @JvmStatic fun logError(message: String, error: Throwable) { android.util.Log.e("ErrorLogger", message, error) }
    }
}

/** Runs when the work service's stop job ends: the service stops itself. */
class CompletionHandler(private val service: Service, @Suppress("UNUSED_PARAMETER") kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // This runs however the job ended: normal completion, cancellation or failure.
        service.stopSelf()
    }
}
