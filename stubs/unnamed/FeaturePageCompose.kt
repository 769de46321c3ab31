// Stands in for the Compose and Material pieces the feature page (SettingsMenuComposables) names under obfuscated names: vector icons and their path builder, Button, Icon, Image, the colour scheme, scroll, intrinsic width, insets, LaunchedEffect, SideEffect and the Float and Dp converters; icons keep their paths as data and are not drawn.
package unnamed

/** A vector path command and its arguments (PathNode). */
open class PathNode(@JvmField val command: Char, vararg args: Float) {
    @JvmField val args: FloatArray = args
}

class b33(x: Float) : PathNode('H', x)
class f33(x1: Float, y1: Float, x2: Float, y2: Float) : PathNode('S', x1, y1, x2, y2)

/** PathBuilder: each call records its command in s. */
class w23(@Suppress("UNUSED_PARAMETER") kind: Byte) {
    @JvmField val s = ArrayList<Any?>()
    fun a() { s.add(PathNode('Z')) }
    fun b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { s.add(PathNode('C', x1, y1, x2, y2, x3, y3)) }
    fun c(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { s.add(PathNode('c', dx1, dy1, dx2, dy2, dx3, dy3)) }
    fun e(dx: Float) { s.add(PathNode('h', dx)) }
    fun f(x: Float, y: Float) { s.add(PathNode('L', x, y)) }
    fun g(dx: Float, dy: Float) { s.add(PathNode('l', dx, dy)) }
    fun h(x: Float, y: Float) { s.add(PathNode('M', x, y)) }
    fun i(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { s.add(PathNode('s', dx1, dy1, dx2, dy2)) }
    fun l(dy: Float) { s.add(PathNode('v', dy)) }
}

/** SolidColor. */
class x14(@JvmField val color: Long)

/** PathFillType. */
object hn4 {
    const val a = 0
}

/** ImageVector: its name and its filled paths. */
class oq1 @JvmOverloads constructor(@JvmField val name: String, @JvmField val paths: List<Any?> = emptyList())

/** ImageVector.Builder. */
class nq1(
    private val name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int,
    autoMirror: Boolean, mask: Int,
) {
    private val paths = ArrayList<Any?>()

    fun b() = oq1(name, paths)

    companion object {
        /** addPath: one path of the given nodes, filled with the given brush. */
        @JvmStatic fun a(builder: nq1, nodes: List<*>, fill: x14) { builder.paths.add(nodes.toList() to fill) }
    }
}

/** Icons' lazily built vectors. */
object bp8 {
    @JvmField var m: oq1? = null
    @JvmStatic fun v(id: Int, composer: Composer): String = composer.context.getString(id)
}

object vv8 {
    @JvmField var I: oq1? = null
}

/** Material's Button and Icons.Filled.Settings. */
object un0 {
    private val settings = oq1("Filled.Settings")

    /** VectorConverter's Float and Dp converters. */
    @JvmField val F = ui4({ Vector1D(it as Float) }, { (it as FloatVector)[0] })
    @JvmField val H = ui4({ Vector1D((it as DpValue).value) }, { aw0((it as FloatVector)[0]) })

    @JvmStatic fun z() = settings

    @JvmStatic fun d(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Any?, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        // Shape, colours, elevation and border are ignored here, while Material's Button draws
        // with them; a defaulted enabled counts as true.
        Ui.button(composer, onClick, defaults and 4 != 0 || enabled, modifier) { Ui.content(content, composer, UiScope) }
    }
}

/** Material's Icon: a vector shows only its description here. */
object io1 {
    @JvmStatic fun a(icon: oq1?, description: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        // The tint is ignored here, while Material's Icon tints the vector with it.
        Ui.image(composer, icon, description, modifier)
    }
}

/** Image(painterResource(id)). */
object gb0 {
    @JvmStatic fun a(id: Int, changed: Int, composer: Composer, modifier: Any?) {
        Ui.image(composer, id, null, modifier)
    }
}

/** Material's ColorScheme (light baseline): primary, secondary, background, onBackground. */
class m70 {
    @JvmField val a = ColorValue.argb(0xFF6750A4.toInt())
    @JvmField val f = ColorValue.argb(0xFF625B71.toInt())
    @JvmField val n = ColorValue.argb(0xFFFFFBFE.toInt())
    @JvmField val o = ColorValue.argb(0xFF1C1B1F.toInt())
}

/** IntrinsicSize. */
enum class dw1 { Min, Max }

/** Modifier.width(IntrinsicSize): only layout would use it. */
object mm6 {
    @JvmStatic fun I(modifier: hl2, size: dw1): hl2 = modifier
}

/** RectangleShape. */
object lz {
    @JvmField val x = jg4.a
}

/** windowInsetsPadding and WindowInsets.systemBars: insets are accepted and ignored. */
object oy2 {
    @JvmField val D = InsetsValue()
    @JvmStatic fun Y(modifier: hl2, insets: Any?): hl2 = modifier
}

/** LaunchedEffect. */
object fz {
    @JvmStatic fun k(block: Any, composer: Composer, key: Any?) = Effects.launchedEffect(block, composer, key)

    /** SideEffect: runs at once. */
    @JvmStatic fun t(effect: Function0<*>, composer: Composer) {
        // Compose runs a SideEffect only after a composition is applied, not during it.
        effect()
    }
}

/** HapticFeedback, as LocalHapticFeedback (id0.l) gives it: feedback is accepted and ignored. */
open class kk1

object id0 {
    @JvmField val l = ez0 { kk1() }
}
