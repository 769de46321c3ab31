// Stands in for Material 3's buttons, colour scheme, elevation, interactions, lazy lists, overlays and vector icons as used by the code's own Material functions.
package unnamed

import android.view.View
import java.util.WeakHashMap

typealias ClickAction = Function0<Unit>
typealias RowContent = Any
typealias SingleArgFunction = Function1<Any?, Any?>

/** Colour roles of the light baseline scheme. */
enum class ColorRoles(@JvmField val argb: Int) {
    Primary(0xFF6750A4.toInt()), OnPrimary(0xFFFFFFFF.toInt()), SecondaryContainer(0xFFE8DEF8.toInt()),
    OnSecondaryContainer(0xFF1D192B.toInt()), Surface(0xFFFFFBFE.toInt()), OnSurface(0xFF1C1B1F.toInt()),
    CONTAINER(0xFF313033.toInt()), ON_CONTAINER(0xFFF4EFF4.toInt()),
    PrimaryContainer(0xFFEADDFF.toInt()), OnPrimaryContainer(0xFF21005D.toInt()),
}

class ColorSchemeData {
    @JvmField var defaultButtonColors: ButtonColorSet? = null
    @JvmField var tonalButtonColors: ButtonColorSet? = null
}

object ColorSchemeAccess {
    @JvmField val localColorScheme = CompositionLocal({ ColorSchemeData() })
    /**
     * Ignores scheme and gives the light baseline colour; Compose reads the role from the given
     * scheme.
     */
    @JvmStatic fun fromRole(scheme: ColorSchemeData, role: ColorRoles): Long = ColorValue.argb(role.argb)
}

open class ButtonTokens(
    @JvmField val containerColor: ColorRoles, @JvmField val contentColor: ColorRoles, @JvmField val containerElevation: Float,
) {
    @JvmField val disabledContainerColor = ColorRoles.OnSurface
    @JvmField val disabledContentColor = ColorRoles.OnSurface
    @JvmField val disabledContainerOpacity = 0.12f
    @JvmField val disabledContentOpacity = 0.38f
}

object PrimaryButtonTokens : ButtonTokens(ColorRoles.Primary, ColorRoles.OnPrimary, 0f)
object TonalButtonTokens : ButtonTokens(ColorRoles.SecondaryContainer, ColorRoles.OnSecondaryContainer, 0f)

class ButtonColorSet(
    @JvmField val containerColor: Long, @JvmField val contentColor: Long,
    @JvmField val disabledContainerColor: Long, @JvmField val disabledContentColor: Long,
)

class ElevationSpec(@JvmField val defaultElevation: Float)

interface PaddingInfo

class PaddingSpec(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : PaddingInfo {
    fun leftPadding(direction: LayoutDir) = if (direction == LayoutDir.Rtl) end else start
    fun rightPadding(direction: LayoutDir) = if (direction == LayoutDir.Rtl) start else end
}

object ButtonDefaultsHolder {
    @JvmField val contentPadding = PaddingSpec(24f, 8f, 24f, 8f)
    @JvmField val textContentPadding = PaddingSpec(12f, 8f, 12f, 8f)
    @JvmStatic fun textButtonColors(scheme: ColorSchemeData) =
        ButtonColorSet(0L, ColorValue.argb(ColorRoles.Primary.argb), 0L, ColorValue.copyWithAlpha(0.38f, ColorValue.argb(ColorRoles.OnSurface.argb)))
}

/** Interactions (press, hover, focus): nothing emits them here. */
class InteractionSourceState
interface UserInteraction
interface ExcludedInteraction : UserInteraction
interface ElevatingInteraction : UserInteraction
class ObservableList<T> : ArrayList<T>()

/** Collects interactions into the list; none come, so it ends at once. */
class InteractionCollectorEffect(source: Any?, interactions: Any?, continuation: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
    constructor(source: Any?, target: Any?, continuation: Any?) : this(source, target, continuation, 0)

    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

class AnimationState(initial: Any?) {
    @JvmField val valueState = StateCell(initial)
}

/** Animatable of a value: animations end at once at their target. */
class ValueAnimator(initial: Any?, converter: Any?) {
    @JvmField val animationState = AnimationState(initial)
    val state get() = animationState
}

class ElevationAnimationEffect(
    private val animator: ValueAnimator, private val target: Float, enabled: Boolean, elevation: Any?, interaction: Any?, continuation: Any?, kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        animator.animationState.valueState.value = DpValue(target)
        return Unit
    }
}

/** Converters between a value and its animation vector: nothing animates, so none is called. */
class TwoWayMapping(@JvmField val to: Any?, @JvmField val from: Any?)

object EffectRunner {
    @JvmStatic fun launched(block: Any, composer: Composer, key: Any?) = Effects.launchedEffect(block, composer, key)
    @JvmStatic fun disposable(key: Any?, effect: Any, composer: Composer) = Effects.disposableEffect(key, effect, composer)
}

/** A semantics block that only sets a role. */
class SemanticsLambda(kind: Int) : Function1<Any?, Any?> {
    constructor(kind: Byte) : this(kind.toInt())

    override fun invoke(receiver: Any?): Any? = Unit
}

object SurfaceLayout {
    @JvmStatic fun clickableSurface(
        onClick: Any?, modifier: UiModifier?, enabled: Boolean, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: Any?, interactions: Any?, content: Any?, composer: Composer, changed: Int, changed1: Int,
    ) = Surfaces.clickableSurface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation, border, interactions, content, composer, changed, changed1)
}

/** A button's content: a row with the content padding. */
class ButtonContentLambda(contentColor: Long, private val padding: PaddingInfo?, private val content: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val p = padding as? PaddingSpec
        Ui.linear(c, false, if (p != null) PaddingMod(p.start, p.top, p.end, p.bottom) else null) { Ui.content(content, c, UiScope) }
        return Unit
    }
}

/** Restart lambdas: the composer composes the whole content again, so none is ever called. */
class ButtonRestartLambda(vararg captured: Any?)
class TextButtonRestartLambda(vararg captured: Any?)
class HorizontalListRestartLambda(vararg captured: Any?)
class VerticalListRestartLambda(vararg captured: Any?)
class OverlayHostRestartLambda(vararg captured: Any?)

/** Lazy lists: the content registers its items on a ListBuilder; each item composes at once into a LinearLayout that scrolls. */
open class ListScope {
    internal val items = ArrayList<Pair<Any?, () -> Unit>>()
    internal lateinit var composer: Composer

    fun items(count: Int, key: Any?, contentType: Any?, itemContent: Any) {
        for (i in 0 until count) {
            val k = if (key != null) invokeBlock(key, i) else null
            items.add(k to { invokeBlock(itemContent, UiScope, i, composer, 0) })
        }
    }

    fun item(key: Any?, contentType: Any?, content: Any) {
        items.add(key to { invokeBlock(content, UiScope, composer, 0) })
    }

    companion object {
        @JvmStatic fun item(scope: ListScope, content: Any) = scope.item(null, null, content)
    }
}

class ListBuilder : ListScope()

object ListItems {
    @JvmField val divider = Content(0, true, { _: Any?, c: Composer, _: Int ->
        Ui.node(c, View::class.java, { View(it) }, null, { v -> v.minimumHeight = 1 })
        Unit
    })
}

class ListScrollState
object ListStates {
    @JvmStatic fun remember(composer: Composer) = Effects.remember(composer, emptyArray()) { ListScrollState() } as ListScrollState
}

interface FlingSpec
interface OverscrollSpec
class DefaultFling(decay: Any?) : FlingSpec
object DecaySpecs {
    @JvmStatic fun remember(composer: Composer): Any = this
}
object OverscrollSpecs {
    private val none = object : OverscrollSpec {}
    /**
     * A do-nothing effect; Compose's rememberOverscrollEffect gives the platform's stretch or glow
     * on Android.
     */
    @JvmStatic fun remember(composer: Composer): OverscrollSpec = none
}

object SharedInstances {
    @JvmField val defaultVerticalAlignment = tv7.C
    @JvmField val defaultHorizontalAlignment = tv7.F
    @JvmField val defaultBoxAlignment = tv7.t
    @JvmField val defaultSizeResolver = SizeResolver(null)
    @JvmField val exifWriter = ExifWriter()
    @JvmField val jobKey = kotlinx.coroutines.Job
}

object LayoutFunctions {
    /**
     * Returns modifier as is; Compose's materialize expands composed modifiers against the
     * composer.
     */
    @JvmStatic fun materializeModifier(composer: Composer, modifier: UiModifier): UiModifier = modifier

    @JvmStatic fun lazyList(
        modifier: UiModifier?, state: Any?, padding: Any?, isVertical: Boolean, fling: Any?, userScrollEnabled: Boolean, overscroll: Any?,
        horizontalAlignment: Any?, verticalArrangement: Any?, verticalAlignment: Any?, horizontalArrangement: Any?, content: Any,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val scope = ListBuilder()
        scope.composer = composer
        invokeBlock(content, scope)
        // Ignores state, padding, fling, overscroll, arrangements, alignments and
        // userScrollEnabled, which Compose's lazy lists all apply.
        Ui.scroll(composer, isVertical, modifier) {
            for ((key, item) in scope.items) {
                composer.startMovableGroup(0, key)
                item()
                composer.endGroup()
            }
        }
    }
}

object BoxPolicies {
    /**
     * propagateMinConstraints is ignored; Compose passes min constraints to children when it is
     * true.
     */
    @JvmStatic fun forAlignment(alignment: Any?, propagateMinConstraints: Boolean) = BoxPolicy(alignment as? Align)
    @JvmStatic fun create(alignment: Any?, propagateMinConstraints: Boolean) = BoxPolicy(alignment as? Align)
}

/** The window insets of a view: accepted and ignored. */
class ViewInsetsHolder(view: View) {
    companion object {
        @JvmField val instances = WeakHashMap<View, ViewInsetsHolder>()
    }
}

class ViewInsetsEffect(holder: ViewInsetsHolder, view: View, kind: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = object : DisposableEffectResult {
        override fun dispose() {}
    }
}

/** An overlay (tooltip, menu) host: the registry's current entry shows in a dialog while visible. */
class OverlayEntry(@JvmField val content: Any?)
class OverlayRegistry {
    @JvmField val entries = HashMap<Any?, OverlayEntry>()
    @JvmField val currentKey = KeyCell()
}

class KeyCell {
    @JvmField var value: Any? = null
    fun read() = value
}
class OverlayScope(@JvmField val registry: OverlayRegistry)

class OverlayContent(private val entry: OverlayEntry, registry: OverlayRegistry, onDismiss: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        entry.content?.let { invokeBlock(it, composer, 0) }
        return Unit
    }
}

/** Vector icons: the path is recorded and not drawn; an icon shows as an ImageView with its description. */
class VectorIcon(@JvmField val name: String)
class SolidFill(@JvmField val color: Long)
class ReflectiveCurveNode(x1: Float, y1: Float, x2: Float, y2: Float)

class PathRecorder(kind: Int) {
    @JvmField val nodes = ArrayList<Any>()
    fun moveTo(x: Float, y: Float) {}
    fun lineTo(x: Float, y: Float) {}
    fun lineToRelative(x: Float, y: Float) {}
    fun horizontalLineToRelative(x: Float) {}
    fun verticalLineToRelative(y: Float) {}
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun curveToRelative(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun reflectiveCurveToRelative(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun close() {}
}

class VectorIconBuilder(
    private val name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long = 0L, blendMode: Int = 0, autoMirror: Boolean = false,
) {
    fun build() = VectorIcon(name)

    companion object {
        @JvmStatic fun addPath(builder: VectorIconBuilder, nodes: List<Any>, fill: SolidFill) {}
    }
}
