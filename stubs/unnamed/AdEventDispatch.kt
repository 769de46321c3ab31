// Stands in for what ConfigFlag names: Mobile Ads' internal listener interfaces that its event dispatch calls, and the measurement SDK's flag registry, whose flags give their defaults as nothing is fetched here.
package unnamed

import android.os.RemoteException
import java.util.function.Supplier

interface ValueSupplier { fun getValue(): Any? }
interface ValueConsumer { fun accept(value: Any?) }

object MeasurementFlags { @JvmField val flags: List<Supplier<Any>> = emptyList() }
object FlagInitializer { @JvmField val instance = Supplier<Any?> { null } }

class FlagDefinitions private constructor() {
    fun longFlag(@Suppress("UNUSED_PARAMETER") id: Int, default: Long, @Suppress("UNUSED_PARAMETER") name: String) = Supplier<Any> { default }
    fun stringFlag(@Suppress("UNUSED_PARAMETER") id: Int, @Suppress("UNUSED_PARAMETER") name: String, default: String) = Supplier<Any> { default }

    companion object { @JvmField val instance = FlagDefinitions() }
}

interface AdClickListener { fun onAdClicked() }
interface AdCloseListener { fun onAdClosed() }
interface AdLeaveListener { fun onAdLeftApplication() }
interface AdOpenListener { fun onAdOpened() }
interface AdEventListener : AdClickListener, AdCloseListener, AdOpenListener
interface AdImpressionListener { fun onAdImpression() }
interface AdErrorListener { fun onAdError(message: String) }
interface VideoStartListener { fun onVideoStart() }
interface AdExpiryListener { fun onAdExpired() }
interface LoadFailureListener { fun onAdFailedToLoad(errorCode: Int) }

class ErrorState { @JvmField var errorCode = 0 }

abstract class PendingAdLoad(@JvmField val errorState: ErrorState, @JvmField val listener: LoadFailureListener) {
    abstract fun isLoaded(): Boolean
    abstract fun onLoaded()
}

class LoadCompletion(@JvmField val loader: PendingAdLoad)

interface VideoEventCallbacks { @Throws(RemoteException::class) fun onVideoEnd() }
interface VideoControl { @Throws(RemoteException::class) fun getCallbacks(): VideoEventCallbacks? }
interface VideoHost { fun getVideoControl(): VideoControl? }

abstract class VideoEventForwarder(@JvmField val host: VideoHost) {
    abstract fun notifyEvent()
}
