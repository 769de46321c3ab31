/*
 * A coroutine block with five behaviours, chosen by kind. Kind 0 stops a service's IO job and
 * removes its notification. Kind 1 works out the pro entitlement from the billing client, stores
 * it, and falls back to the stored value on failure. Kind 2 loops forever, invalidating a node
 * once per frame after each signal. Kind 3 loads a screen model and may show a prompt, and any
 * other kind runs a pointer-input node's handler.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.meldenex.core.monetization.purchases.play.PlayPurchasesException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntitlementSyncLambda(
    @JvmField val specification: Any?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The completion argument is discarded, so only specification and kind are kept.
     */
    constructor(specification: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Byte) : this(specification, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind.toInt()) {
            0 -> {
                val service = specification as ForegroundJobService
                // stop the service's work before removing its notification
                val job = service.ioScope.coroutineContext.job
                // The job is cancelled and then joined, so its children finish before the
                // notification is cancelled.
                job.cancel(null)
                job.join()
                val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nm.cancel(NOTIFICATION_ID)
                Unit
            }

            1 -> {
                // forcePro returns true straight away, without awaiting the client or writing
                // preferences.
                if (EntitlementFlags.forcePro) {
                    return true
                }
                val isPro: Boolean = try {
                    PurchaseClients.deferredClient.await()
                    // The query runs on BackgroundDispatcher, and its result is saved under
                    // "pro_entitlement" so that later failures can fall back to it.
                    val granted: Boolean = withContext(BackgroundDispatcher, EntitlementQueryLambda(2, null, 1))
                    (specification as EntitlementStore).preferences.edit()
                        .putBoolean("pro_entitlement", granted)
                        .apply()
                    granted
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it is not reported or treated as a billing
                    // failure.
                    throw e
                } catch (e: Throwable) {
                    val responseCode = (e as? PlayPurchasesException)?.responseCode
                    run reported@{
                        if (responseCode != null) {
                            // A response code with a mapped event name is only logged to analytics
                            // and skips the crash report. No code, or an unmapped code, goes to
                            // the crash reporter instead.
                            val eventName = BillingEventNames.byResponseCode[responseCode]
                            if (eventName != null) {
                                var analytics: FirebaseAnalytics? = null
                                // Any Exception while getting Firebase leaves analytics null, so
                                // the event is skipped without error.
                                try {
                                    val app = FirebaseAppRef.getInstance()
                                    app.ensureAlive()
                                    analytics = FirebaseAnalytics.getInstance(app.context)
                                } catch (ignored: Exception) {
                                }
                                if (analytics != null) {
                                    val bundle = Bundle()
                                    bundle.putInt("billing_response_code", responseCode)
                                    analytics.logEvent(eventName, bundle)
                                }
                                return@reported
                            }
                        }
                        val reporter = FirebaseAppRef.getInstance().get(CrashReporter::class.java) as CrashReporter?
                        if (reporter == null) {
                            Checks.fail("FirebaseCrashlytics component is not present.")
                            // This returns null from invoke itself, so the caller gets null
                            // instead of a Boolean.
                            return null
                        }
                        val keys = HashMap<String, String>()
                        if (responseCode != null) {
                            keys["play_response_code"] = responseCode.toString()
                        }
                        val core = reporter.core
                        // The report goes to the reporter's common worker, and play_response_code
                        // is added only when a code exists.
                        core.workers.common.submit(CrashTask(core, e, keys, 1))
                    }
                    // fall back to the last stored entitlement
                    val store = specification as EntitlementStore
                    // This is forcePro or the stored flag, which defaults to false when nothing is
                    // stored.
                    if (!EntitlementFlags.forcePro && !store.preferences.getBoolean("pro_entitlement", false)) false else true
                }
                isPro
            }

            2 -> {
                val node = specification as FrameDrivenNode
                while (true) {
                    node.signals?.receive()
                    if (node.invalidationScope != null) {
                        // wait for the next frame before invalidating
                        FrameClocks.clockOf(coroutineContext).awaitFrame(FrameLambdaAdapter(FrameLambda(26), 1))
                        node.invalidationScope?.invalidate()
                    }
                }
            }

            3 -> {
                val activity = specification as MonetizedActivity
                val model = activity.screenModel()
                // The model loads on Main. This joins and yields once before the lifecycle check.
                val loadJob = ScopeFactory.scopeOf(model).launch(Dispatchers.Main, block = ScreenModelTask(model, null))
                loadJob.join()
                Yielding.yieldOnce()
                // The prompt is considered only when the activity is at least RESUMED and not
                // finishing. Otherwise nothing happens.
                if (activity.lifecycleRegistry.currentState >= LifecycleState.RESUMED && !activity.isFinishing) {
                    val monetization = activity.monetization
                    val callback = ResultCallback(5)
                    // An inactive entitlement launches the prompt with the callback. An active one
                    // calls the callback with false directly.
                    if (!monetization.entitlement.isActive()) {
                        PromptLauncher.launch(activity, callback)
                    } else {
                        callback.invoke(false)
                    }
                }
                Unit
            }

            else -> {
                // This branch covers every kind other than 0 to 3.
                val node = specification as PointerInputNode
                with(node.handler) { node.invoke() }
                Unit
            }
        }
    }

    private companion object {
        private const val NOTIFICATION_ID = 1
    }
}
