// Stands in for Compose's WindowInsets and system-bar helpers: insets are accepted and ignored (the content view is laid out below the bars).
package unnamed

import android.view.Window
import java.util.WeakHashMap

open class InsetsValue {
    fun union(other: InsetsValue?): InsetsValue = UnionInsets(this, other)
    fun current(): android.graphics.Insets = android.graphics.Insets.NONE
}
class UnionInsets(first: InsetsValue?, second: InsetsValue?) : InsetsValue()
class SidedInsets(insets: InsetsValue?, sides: Int) : InsetsValue()

class InsetsHolder {
    @JvmField val barInsets = InsetsValue()
    @JvmField val cutoutInsets = InsetsValue()
    @JvmField val systemBars = InsetsValue()
}

object InsetsAccess {
    private val holder = InsetsHolder()
    @JvmStatic fun current(composer: Any?) = holder
}

object InsetsHolders {
    @JvmField val VIEW_MAP = WeakHashMap<Any, InsetsHolder>()
}

object InsetsRegistry {
    @JvmField val VIEWS = InsetsHolders.VIEW_MAP
}

/** Grab-bag name: the Float converter (Center) and the window insets holder. */
object Displacement {
    @JvmField val Center = VectorConverter({ Vector1D(it as Float) }, { (it as FloatVector)[0] })
    @JvmStatic fun insetsHolder(composer: Any?) = InsetsAccess.current(composer)
}

object SystemUi {
    /**
     * Does nothing; WindowCompat's version lets content draw behind the system bars when fits is
     * false.
     */
    @JvmStatic fun setDecorFitsSystemWindows(window: Window, fits: Boolean) {}
    @JvmStatic fun applyTheme(themeMode: Any?, statusBarCallback: Any?, navigationBarCallback: Any?, composer: Any?, changed: Int) {}
}

enum class SheetSizing { WrapContent, FullHeight }

/** The window's insets controller (system bar appearance): accepted and ignored. */
class WindowInsetsHelper(@JvmField val activity: android.app.Activity) {
    companion object {
        @JvmStatic fun from(activity: android.app.Activity) = WindowInsetsHelper(activity)
    }
}

class WindowController(@JvmField val activity: android.app.Activity, @JvmField val insets: WindowInsetsHelper)

object ActivityEffects {
    @JvmStatic fun apply(activity: android.app.Activity, composer: Composer) {}
}
