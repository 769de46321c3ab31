package unnamed

import android.app.Service
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import kotlinx.coroutines.CompletableDeferred

/** The outcome of one compression try: the output size or parameters found, a failure, or a cancel. */
sealed class CompressResult

class CompressSuccess(@JvmField val value: Any?) : CompressResult()

class CompressFailed(@JvmField val message: String, @JvmField val cause: Throwable?) : CompressResult()

/**
 * There is a single instance, so a cancel can be recognised by identity.
 */
class CompressCancelled private constructor() : CompressResult() {
    companion object {
        @JvmField val INSTANCE = CompressCancelled()
    }
}

/** Compresses the image once with the two parameters (quality, scale in percent) and reports the output size. */
fun interface CompressStep {
    suspend fun invoke(quality: Int, scalePercent: Int): CompressResult
}

typealias ImageCompressor = CompressStep

interface SizeRange {
    fun contains(size: FileSize): Boolean
}

/** The sizes from [lower] up to [upper], both included. */
class SizeWindow(@JvmField val upper: FileSize, @JvmField val lower: FileSize, @Suppress("UNUSED_PARAMETER") kind: Byte) : SizeRange {
    /**
     * Both bounds are inclusive and compared in bytes. When lower exceeds upper, no size matches.
     */
    override fun contains(size: FileSize): Boolean = size.bytes >= lower.bytes && size.bytes <= upper.bytes
}

class TransferProgress(@JvmField val processedBytes: Long, @JvmField val totalBytes: Long)

/** Why an image could not be loaded: the one enum is MediaLoadError (CompressState.kt). */
typealias MediaErrorType = MediaLoadError

/** The first element of a cause chain: the throwable itself. */
class InitialCause(private val throwable: Throwable, @Suppress("UNUSED_PARAMETER") kind: Byte) : () -> Any? {
    override fun invoke(): Any? = throwable
}

/** The next element of a cause chain: the cause of the one before, null at the end. */
class CauseStep(@Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?) -> Any? {
    /**
     * This throws unless p is a Throwable. The chain ends where cause is null.
     */
    override fun invoke(p: Any?): Any? = (p as Throwable).cause
}

/** The work service's local binder: hands a bound client the service's work state. */
class WorkServiceBinder(private val service: Service) : Binder() {
    /**
     * This throws ClassCastException for any other service class.
     */
    val state: ServiceBinding get() = (service as com.meldenex.compress.image.work.CompressImageWorkForegroundService).scope
}

/** Completes [pending] with the bound work service's state; a binding without a binder gives null. */
class ResultServiceConnection(private val pending: CompletableDeferred<Any?>, @Suppress("UNUSED_PARAMETER") kind: Byte) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A binder of another type gives null, just as a null binding does.
        pending.complete((service as? WorkServiceBinder)?.state)
    }

    /**
     * A disconnect leaves pending as it is. complete() has no effect once pending is done, so only
     * the first outcome counts.
     */
    override fun onServiceDisconnected(name: ComponentName?) {}

    override fun onNullBinding(name: ComponentName?) {
        pending.complete(null)
    }
}
