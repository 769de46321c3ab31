// Stands in for Play services' uid and signature checks (Wrappers, GoogleSignatureVerifier, the debug-certificate policy) and the background-start modes a pending intent is sent with.
package unnamed

import android.app.ActivityOptions
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

class PackageManagerWrapper(@JvmField val context: Context)

object PackageManagerWrappers {
    /**
     * This stub makes a new wrapper on each call, unlike Play services' Wrappers, which keeps one.
     */
    @JvmStatic fun get(context: Context) = PackageManagerWrapper(context.applicationContext ?: context)
}

/** GoogleSignatureVerifier: no Google signing certificate is known here, so no package carries one. */
class SignatureChecker private constructor(@JvmField val context: Any) {
    companion object {
        @Volatile private var instance: SignatureChecker? = null

        @JvmStatic fun getInstance(context: Context): SignatureChecker =
            instance ?: synchronized(this) { instance ?: SignatureChecker(context.applicationContext ?: context).also { instance = it } }

        @JvmStatic fun hasGoogleSignature(packageInfo: PackageInfo, testKeys: Boolean) = false
    }
}

/** Test keys are honoured only in a debuggable build. */
object DebugCertificatePolicy {
    @JvmStatic fun isAllowed(context: Context) = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

object BackgroundStartModes {
    /** MODE_BACKGROUND_ACTIVITY_START_ALLOW_ALWAYS (API 36). */
    private const val ALLOW_ALWAYS = 3

    @JvmStatic fun applyForApi34(options: ActivityOptions) {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
    }

    @JvmStatic fun applyForApi36(options: ActivityOptions) {
        options.setPendingIntentBackgroundActivityStartMode(ALLOW_ALWAYS)
    }
}
