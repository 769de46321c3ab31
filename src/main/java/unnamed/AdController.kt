/*
 * Collects several unrelated helpers behind one class, which implements nine interfaces. Each
 * instance carries a `code` byte, and the companion object holds one shared instance per code.
 * Some methods work out window and display bounds: `b` resolves a context and then either
 * delegates to `a` (which relies on `f`) or uses the real display size. The companion also holds
 * process-wide ad state (`isLoading`, `rewardedAd`, `rewardedAdCallback`), which `showRewardedAd`
 * reads. Its static helpers size and load banners, show interstitials while logging Firebase
 * Analytics events, and list the processes that share the app's uid, which
 * `getCurrentProcessDetails` depends on. `code` selects behaviour only in `recordException` and
 * `toString`.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager
import android.webkit.WebView

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.Executor

import kotlinx.coroutines.delay

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import kotlinx.coroutines.Job

class AdController(@JvmField val code: Byte) : oz, q90, dr4, bk0, h14, py3, jz, et4, x75 {
    /**
     * Builds the result from two pieces: the bounds that nz.a().f gives for the activity, wrapped
     * in mz, and the value that at.m returns for the same activity.
     */
    override fun a(activity: Activity, at: at0): at4 {
        val bounds = mz(nz.a().f(activity))
        return at4(bounds, at.m(activity))
    }

    override fun b(context: Context, wdm: at0): at4? {
        // Unwrap to the nearest Activity or InputMethodService; a non-wrapper falls back to the given context.
        var uiContext: Context = context
        // The walk stops at the first Activity or InputMethodService. A null baseContext stops it
        // at the last wrapper reached, and that wrapper is then classified as it is. Reaching a
        // non-wrapper discards the whole walk.
        while (true) {
            if (uiContext !is ContextWrapper) {
                uiContext = context
                break
            }
            if (uiContext is Activity || uiContext is InputMethodService) {
                break
            }
            val baseContext = uiContext.baseContext
            if (baseContext == null) {
                break
            }
            uiContext = baseContext
        }
        if (uiContext is Activity) {
            return a(uiContext, wdm)
        }
        // Any context that is not an Activity, InputMethodService or Application is reported
        // through ph4.n and yields null instead of bounds.
        if (uiContext !is InputMethodService && uiContext !is Application) {
            ph4.n("Must provide a UiContext or Application Context")
            return null
        }
        // The window service is taken from the original context, not the unwrapped one. The bounds
        // span the full real display from the origin, so a 1080x2400 screen gives Rect(0, 0, 1080,
        // 2400).
        val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        display.getRealSize(point)
        val maximumBounds = Rect(0, 0, point.x, point.y)
        return at4(maximumBounds, wdm.m(context))
    }

    /**
     * When bit 0 of `i` is set and ah.x() is false, the shape passed in is kept along with the
     * given height and colour. Otherwise ea3 supplies the height and shape, and the colour comes
     * from o70.d. In the outer else branch all three inputs stay unchanged. Whatever values result
     * are captured by bz into the object that ah.r() returns, if that object is non-null.
     */
    fun ShowPlaceholder(width: Float, minHeight: Float, i: Int, backgroundColor: Long, ah: ah1, modifier: hl2, shape: hv3) {
        var height = minHeight
        var color = backgroundColor
        val cc: hv3
        ah.Y(-1895596205)
        // For example, with i = 0 and ah.f(modifier) false, i3 is 0x6582, and i3 and 0x2493 is
        // 0x2482. That differs from 9362, so the second argument to ah.N is true.
        val i3: Int = i or (if (ah.f(modifier)) 4 else 2) or 0x6580
        if (ah.N(i3 and 1, (i3 and 0x2493) != 9362)) {
            ah.S()
            val boolean: Boolean = (i and 1) != 0
            if (boolean && !ah.x()) {
                ah.Q()
                cc = shape
            } else {
                height = ea3.b
                color = o70.d(ea3.a, ah)
                cc = ea3.c
            }
            ah.q()
            dm4.c(ah, e55.e(ny3.f(modifier, height).e(my3(width, 0.0f, width, 0.0f, false, 10)), color, cc))
        } else {
            ah.Q()
            cc = shape
        }
        val endRestartGroup: uf3? = ah.r()
        if (endRestartGroup != null) {
            endRestartGroup.d = bz(this, modifier, width, height, color, cc, i)
        }
    }

    /**
     * This method throws on every call, as do getProfileStore and getStatics, so no WebView
     * boundary object is ever returned.
     */
    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    /**
     * Levels from 4 up always pass. Lower levels, such as debug (3) and verbose (2), pass only
     * when Log.isLoggable allows them for the FirebaseCrashlytics tag.
     */
    fun isLoggable(i: Int): Boolean { return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i) }

    fun logDebug(s: String?) { if (isLoggable(3)) { Log.d("FirebaseCrashlytics", s, null as Throwable?) } }

    /**
     * In multi-window mode the rectangle reported by getRectSize is returned unchanged. Otherwise,
     * the system navigation_bar_height dimension, or 0 when that resource is absent, is added back
     * to one edge. The edge is chosen by which one then reaches the real display size.
     */
    override fun f(activity: Activity): Rect {
        val availableBounds = Rect()
        val defaultDisplay = activity.windowManager.defaultDisplay
        defaultDisplay.getRectSize(availableBounds)
        if (activity.isInMultiWindowMode) {
            return availableBounds
        }
        val display = Point()
        defaultDisplay.getRealSize(display)
        val res: Resources = activity.resources
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
        val d = if (resourceId > 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        // Add the navigation bar back when it fills the gap to the real display size.
        if (availableBounds.bottom + d == display.y) {
            availableBounds.bottom = availableBounds.bottom + d
        } else if (availableBounds.right + d == display.x) {
            availableBounds.right = availableBounds.right + d
        }
        return availableBounds
    }

    override fun g(i60: i60): Any {
        // The value that i60.i returns for a td3 built from w62 and Executor must be an Executor,
        // or the cast throws. That executor is then wrapped in a b41.
        val executor = i60.i(td3(w62::class.java, Executor::class.java)) as Executor
        return b41(executor)
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun getStatics(): StaticsBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun h(kf: kf3): Any = fy3.c

    /**
     * Returns false for every pair, including two identical references.
     */
    override fun j(first: Any?, second: Any?): Boolean { return false }

    override fun k(): Array<String> { return EMPTY_STRINGS }

    /**
     * Throws ClassCastException if vg.w is not an md4.
     */
    override fun l(vg: vg1, i: Int): Long {
        return (vg.w as md4).j(i)
    }

    fun getCurrentProcessDetails(context: Context): vl0 {
        val myPid = android.os.Process.myPid()
        // The `!!` throws when getSameUidProcesses returns null, which happens whenever any
        // same-uid process has a null name.
        val processes = getSameUidProcesses(context)!!
        var found: Any? = null
        for (item in processes) {
            if ((item as ks).b == myPid) {
                found = item
                break
            }
        }
        // Reached with null when no listed entry has this process's pid, for example when the
        // ActivityManager is missing and the list is empty.
        val details = found as vl0?
        if (details == null) {
            val sdk = Build.VERSION.SDK_INT
            val processName: String
            // myProcessName is used above SDK 33. Application.getProcessName is used from SDK 28
            // through 33, and an empty name is used below SDK 28.
            if (sdk > 33) {
                processName = android.os.Process.myProcessName()
            } else if (sdk >= 28) {
                processName = Application.getProcessName() ?: ""
            } else {
                processName = ""
            }
            val builder = nh5()
            builder.e = processName
            builder.a = myPid
            val flags = (builder.d.toInt() or 1).toByte()
            builder.b = 0
            builder.c = false
            // Sets bits 1, 2 and 4 in `d`, the same bits getSameUidProcesses sets on its builders,
            // with pid and name filled in, importance 0 and `c` false.
            builder.d = ((flags.toInt() or 2) or 4).toByte()
            return builder.a()
        }
        return details
    }

    companion object {
        /**
         * All three reporter fields refer to the same ErrorReporter.DEFAULT object.
         */
        @JvmField val DEFAULT = ErrorReporter.DEFAULT
        @JvmField val defaultReporter = DEFAULT
        @JvmField val overwriteReporter = DEFAULT
        @JvmField val EMPTY_STRINGS: Array<String> = emptyArray()
        @JvmField val PB_0 = pb(0)
        /**
         * These shared instances differ only in `code`. For example, KIND_15 prints
         * "NeverEqualPolicy", and KIND_5 is the code that takes the logging branch in
         * recordException.
         */
        @JvmField val KIND_2 = AdController(2.toByte())
        @JvmField val KIND_5 = AdController(5.toByte())
        @JvmField val KIND_6 = AdController(6.toByte())
        @JvmField val KIND_7 = AdController(7.toByte())
        @JvmField val KIND_8 = AdController(8.toByte())
        @JvmField val KIND_9 = AdController(9.toByte())
        @JvmField val KIND_12 = AdController(12.toByte())
        @JvmField val KIND_13 = AdController(13.toByte())
        @JvmField val KIND_14 = AdController(14.toByte())
        @JvmField val KIND_15 = AdController(15.toByte())
        @JvmField val KIND_16 = AdController(16.toByte())
        @JvmField val KIND_17 = AdController(17.toByte())
        @JvmField val KIND_18 = AdController(18.toByte())
        @JvmField val KIND_19 = AdController(19.toByte())
        @JvmField val KIND_20 = AdController(20.toByte())
        @JvmField val KIND_21 = AdController(21.toByte())
        @JvmField val KIND_22 = AdController(22.toByte())
        @JvmField val KIND_23 = AdController(23.toByte())
        @JvmField val KIND_24 = AdController(24.toByte())
        @JvmField val KIND_25 = AdController(25.toByte())
        @JvmField val KIND_26 = AdController(26.toByte())
        @JvmField val KIND_27 = AdController(27.toByte())
        @JvmField val KIND_28 = AdController(28.toByte())
        @JvmField val KIND_29 = AdController(29.toByte())
        /**
         * These mutable fields live in the companion, so every instance and caller sees the same
         * values.
         */
        @JvmField var SDKAdController: jf3? = null
        @JvmField var DelayToInitMillis: Long = 1000
        @JvmField val NAN_BOUNDS = fg3(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
        @JvmField val errorHandler = ph4(13.toByte())
        @JvmField val PB_1 = pb(1)
        @JvmField val PB_2 = pb(2)
        @JvmField var isLoading: Boolean = false

        @JvmField var rewardedAdCallback: sf1? = null
        @JvmField var rewardedAd: x76? = null
        @JvmField var retryDelayMillis: Long = 8000L
        @JvmField var appOpenAd: Job? = null

        @JvmStatic
        fun getSameUidProcesses(context: Context): ArrayList<Any?>? {
            val uid: Int = context.getApplicationInfo().uid
            val currentProcessName: String? = context.getApplicationInfo().processName
            val activityManager: ActivityManager? =
                context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // A missing ActivityManager or a null running-process list falls back to an empty list.
            val processesInMyUid = (
                activityManager?.getRunningAppProcesses() ?: emptyList()
            ).filterNotNull()
            val destination: ArrayList<Any?> = ArrayList()
            for (element in processesInMyUid) {
                if ((element as ActivityManager.RunningAppProcessInfo).uid == uid) {
                    destination.add(element)
                }
            }
            // `destination` is a collection, so the initial capacity is its size and the default
            // of 10 is not used.
            val result: ArrayList<Any?> = ArrayList(CollectionUtils.collectionSizeOrDefault(destination, 10))
            for (item in destination) {
                val runningProc: ActivityManager.RunningAppProcessInfo = item as ActivityManager.RunningAppProcessInfo
                val builder = nh5()
                val itemProcessName = runningProc.processName
                // One nameless process discards the entries already built and makes the whole call
                // return null.
                if (itemProcessName == null) {
                    l72.s("Null processName")
                    return null
                }
                builder.e = itemProcessName
                builder.a = runningProc.pid
                builder.d = (builder.d.toByte().toInt() or 1).toByte()
                builder.b = runningProc.importance
                builder.d = (builder.d.toByte().toInt() or 2).toByte()
                builder.c = itemProcessName == currentProcessName
                builder.d = (builder.d.toByte().toInt() or 4).toByte()
                result.add(builder.a())
            }
            return result
        }

        @JvmStatic
        fun loadBannerAd(activity: k90, adView: n6, adUnitId: String, adjustable: Boolean) {
            adView.setAdUnitId(adUnitId)

            val availableWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.getWindowManager().getCurrentWindowMetrics().bounds.width()
            } else {
                val display = activity.getWindowManager().defaultDisplay
                DisplayMetrics().also { outMetrics ->
                    display.getMetrics(outMetrics)
                }.widthPixels
            }

            val adWidth = (availableWidth / activity.getResources().displayMetrics.density).toInt()
            val adSize: m6

            // When d47.p returns -1, both branches fall back to m6.k. Only the non-adjustable
            // branch sets `d` to true on the chosen size, and it does so for m6.k as well.
            if (adjustable) {
                val companion = m6.i
                val availableHeight = d47.p(activity)
                if (availableHeight == -1) {
                    adSize = m6.k
                } else {
                    adSize = m6(adWidth, 0).apply {
                        f = availableHeight
                        e = true
                    }
                }
            } else {
                val companion = m6.i
                val height = d47.p(activity)
                if (height == -1) {
                    adSize = m6.k
                } else {
                    // Banner height scales with the width, capped at 15% of the height (at most 90) and at least 50.
                    val minHeight = Math.min(90, Math.round(height * 0.15f))
                    // Example: an adWidth of 411 is at most 432, so round(411 / 320 * 50) = 64.
                    // With a height of 800 the cap is min(90, 120) = 90, so the result is
                    // max(min(64, 90), 50) = 64.
                    val bannerMaxHeight = Math.max(
                        Math.min(
                            if (adWidth > 655) Math.round(adWidth / 728.0f * 90.0f)
                            else if (adWidth > 632) 81
                            else if (adWidth > 526) Math.round(adWidth / 468.0f * 60.0f)
                            else if (adWidth > 432) 68
                            else Math.round(adWidth / 320.0f * 50.0f),
                            minHeight
                        ),
                        50
                    )
                    adSize = m6(adWidth, bannerMaxHeight)
                }
                adSize.d = true
            }

            adView.setAdSize(adSize)
            // A fresh i6 request, wrapped in j6, is sent to the ad view after the unit id and size
            // have been set.
            val requestBuilder = i6(1.toByte())
            adView.b(j6(requestBuilder))
        }

        // Shows the interstitial; the callback runs once it has closed or could not be shown.
        @JvmStatic
        fun show(activity: Activity, callback: PendingCallback) = showInterstitialAd(activity, callback)

        /**
         * Without a loaded interstitial, a failure event is logged and callback.g(false) runs at
         * once. If the Firebase lookup throws, only the event is skipped. With an ad loaded, the
         * callback is not invoked here.
         */
        @JvmStatic
        fun showInterstitialAd(
            activity: Activity, callback: sf1,
        ) {
            val interstitial = LegacyStrategy.loadedAd
            var analytics: FirebaseAnalytics? = null
            if (interstitial == null) {
                val bundle = Bundle()
                bundle.putString("reason", "ad_not_loaded")
                bundle.putInt("error_code", -1)
                try {
                    val instance = z71.c()
                    instance.a()
                    analytics = FirebaseAnalytics.getInstance(instance.a)
                } catch (ignored: Exception) {
                }
                analytics?.logEvent("interstitial_ad_fail_to_show", bundle)
                callback.g(false)
            } else {
                // The callback is stored before interstitial.b runs, so anything triggered during
                // that call already finds it in LegacyStrategy.
                LegacyStrategy.resultCallback = callback

                interstitial.b(activity)
                val requestedFrom = activity.javaClass.simpleName
                val bundle2 = Bundle()
                bundle2.putString("ad_requested_from", requestedFrom)
                try {
                    val instance2 = z71.c()
                    instance2.a()
                    analytics = FirebaseAnalytics.getInstance(instance2.a)
                } catch (ignored: Exception) {
                }
                analytics?.logEvent("interstitial_ad_show_request", bundle2)
            }
        }
    }

    /**
     * With code 5, a missing Crashlytics component is logged through l72.s, and exceptions from
     * crashlytics.a propagate. With any other code, a missing component and any throwable from
     * recording are all swallowed.
     */
    fun recordException(e: Throwable) {
        when (code.toInt()) {
            5 -> {
                val crashlytics = z71.c().b(a81::class.java) as a81?
                if (crashlytics != null) {
                    crashlytics.a(e)
                } else {
                    l72.s("FirebaseCrashlytics component is not present.")
                }
            }
            else -> try {
                val crashlytics = z71.c().b(a81::class.java) as a81?
                if (crashlytics == null) {
                    throw NullPointerException("FirebaseCrashlytics component is not present.")
                }
                crashlytics.a(e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Polls `isLoading` every 100 ms with no limit, so the call waits until loading ends or the
     * coroutine is cancelled. After that, `rewardedAd` is read once.
     */
    suspend fun showRewardedAd(
        activity: Activity,
        callback: DispatchLambda,
        rewardHandler: HandlerConfig
    ) {
        var analytics: FirebaseAnalytics? = null
        while (isLoading) {
            delay(100)
        }
        val ad = rewardedAd
        // The failure path mirrors showInterstitialAd: it logs the reason "ad_not_loaded" with
        // error_code -1 and then calls callback.g(false).
        if (ad == null) {
            val bundle = Bundle()
            bundle.putString("reason", "ad_not_loaded")
            bundle.putInt("error_code", -1)
            try {
                val instance = z71.c()
                instance.a()
                analytics = FirebaseAnalytics.getInstance(instance.a)
            } catch (ignored: Exception) {
            }
            analytics?.logEvent("rewarded_ad_fail_to_show", bundle)
            callback.g(false)
            return
        }
        // The callback is published before ad.b starts the ad, and `rewardedAd` is left set.
        rewardedAdCallback = callback
        ad.b(activity, RewardListener(rewardHandler, 19.toByte()))
        val requestedFrom = activity.javaClass.simpleName
        val bundle2 = Bundle()
        bundle2.putString("ad_requested_from", requestedFrom)
        try {
            val instance2 = z71.c()
            instance2.a()
            analytics = FirebaseAnalytics.getInstance(instance2.a)
        } catch (ignored: Exception) {
        }
        analytics?.logEvent("rewarded_ad_show_request", bundle2)
    }

    fun logVerbose(s: String?) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", s, null as Throwable?)
        }
    }

    /**
     * Warnings are level 5, so they always pass the check in isLoggable.
     */
    fun logWarning(s: String?, e: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", s, e)
        }
    }

    /**
     * Only codes 15 and 25 have names. Every other code falls back to the default object string.
     */
    override fun toString(): String {
        when (this.code.toInt()) {
            15 -> return "NeverEqualPolicy"
            25 -> return "NoDeclaredBrand"
            else -> return super.toString()
        }
    }
}
