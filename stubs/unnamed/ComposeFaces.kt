// Stands in for Compose internals under the code's names that only the merged AdController implements or holds (mutation policy, geometry Rect, divider defaults, padding element).
package unnamed

typealias hv3 = ShapeSpec

/** Snapshot mutation policy: whether two values count as the same. */
interface py3 {
    fun j(first: Any?, second: Any?): Boolean
}

interface kf3

interface h14 {
    fun h(kf: kf3): Any
}

object fy3 {
    @JvmField val c = Any()
}

interface jz {
    fun k(): Array<String>
}

interface md4 {
    fun j(i: Int): Long
}

open class vg1(@JvmField var w: Any? = null)

interface et4 {
    fun l(vg: vg1, i: Int): Long
}

interface x75

interface jf3

class pb(@JvmField val a: Int)

/** Geometry rectangle: left, top, right, bottom. */
class fg3(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

/** Divider defaults: colour role, thickness in dp and shape. */
object ea3 {
    @JvmField val a = ColorRoles.OnSurface
    @JvmField val b = 1f
    @JvmField val c: hv3 = UiShape(0f)
}

object o70 {
    // LocalColorScheme.
    @JvmField val a = ez0 { m70() }

    @JvmStatic fun d(role: Any?, composer: Any?): Long = ColorResolver.fromToken(role, composer)
}

/** Padding element (start, top, end, bottom in dp); only layout would use it. */
class my3(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float, @JvmField val rtlAware: Boolean, mask: Int) : Mod()
