// Stands in for androidx.window's WindowMetricsCalculator, WindowMetrics and Bounds under the code's names.
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect

typealias k90 = BaseComponentActivity

interface oz {
    fun a(activity: Activity, at: at0): at4
    fun b(context: Context, wdm: at0): at4?
}

fun interface q90 {
    fun f(activity: Activity): Rect
}

/** Gives the window insets of a context. */
fun interface at0 {
    fun m(context: Context): Any?
}

class mz(@JvmField val rect: Rect)

class at4(@JvmField val bounds: mz, @JvmField val insets: Any?) {
    constructor(rect: Rect, insets: Any?) : this(mz(rect), insets)
}

/** Gives the bounds calculator of API 30 and later, which reads the window's current metrics. */
object nz {
    @JvmStatic fun a(): q90 = q90 { activity -> activity.windowManager.currentWindowMetrics.bounds }
}
