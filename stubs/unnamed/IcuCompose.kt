// Stands in for the Compose pieces ImageCompressUtils names: semantics keys, theme sets, AndroidView, the banner
// ad content's lambdas, the text context menu builder, outlines drawn on a canvas, and a 1-D animation vector.
package unnamed

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.google.android.gms.ads.AdListener

class ImageVector
class SharedResource
class ScaffoldStateHolder(@Suppress("UNUSED_PARAMETER") kind: Byte)
class ShapeSet(@Suppress("UNUSED_PARAMETER") kind: Byte)
class InsetSet(@Suppress("UNUSED_PARAMETER") kind: Byte)

/** A theme's set of styles, built from its parts. */
class StyleSet(vararg parts: Any?) {
    @JvmField val parts: Array<out Any?> = parts
}

/** A marker object known by its name. */
class NamedSymbol(@JvmField val symbol: String, @Suppress("UNUSED_PARAMETER") kind: Byte) {
    override fun toString() = "<$symbol>"
}

/** A semantics property key with its merge policy. */
class TestTagsState(@JvmField val name: String, @JvmField val isImportantForAccessibility: Boolean, @JvmField val mergePolicy: Any?)

/** Merge policy of a semantics property: the parent's value wins. */
class SemanticsMerger(@Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(parent: Any?, child: Any?): Any? = parent ?: child
}

/** The content of the light theme: nothing of its own. */
class ThemeContentLambda(@Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

object Modifiers {
    @JvmField val companion: Modifier = ModifierRoot
    @JvmField val EMPTY: Modifier = ModifierRoot
}

object ResourceStrings {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = ResourceKit.stringResource(id, composer)
}

object AndroidViews {
    /** AndroidView: the view [factory] makes, with [update] run on it at each composition. */
    @JvmStatic fun androidView(factory: Any, modifier: Any?, update: Any?, composer: Composer, changed: Int, defaults: Int) {
        Ui.node(composer, View::class.java, { invokeBlock(factory, it) as View }, modifier, { if (update != null) invokeBlock(update, it) })
    }
}

/** remember { } initialisers: 25 is the banner's default onLoaded (does nothing), 22 a dialog's saved "checked" state. */
class RememberInitializers(private val kind: Byte) : Callback, () -> Any? {
    override fun invoke(): Any? = if (kind.toInt() == 22) StateFactory.mutableStateOf(false) else Unit
    override fun resumeWith(value: Any?): Any? = Unit
}

/** Listens to the banner: once it loads, the loaded state turns true and the current onLoaded runs; dispose stops listening. */
class AdListenerEffect(
    private val ad: ContentHolder, private val isLoaded: ReadableValue, private val onLoaded: ReadableValue, @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Callback2 {
    override fun invoke(scope: Any?): Any? {
        ad.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                (isLoaded as MutableValue).setValue(true)
                invokeBlock(onLoaded.getValue()!!, ad)
            }
        })
        return object : DisposableEffectResult {
            override fun dispose() = ad.setAdListener(null)
        }
    }
}

/** AndroidView factory: the banner view itself, taken out of any earlier parent. */
class AdViewFactory(private val ad: ContentHolder, @Suppress("UNUSED_PARAMETER") kind: Byte) : Callback2 {
    override fun invoke(context: Any?): Any? {
        (ad.parent as? ViewGroup)?.removeView(ad)
        return ad
    }
}

class AdDescriptionUpdate(private val description: String, @Suppress("UNUSED_PARAMETER") kind: Byte) : Callback2 {
    override fun invoke(view: Any?): Any? {
        (view as View).contentDescription = description
        return Unit
    }
}

object ComposeDefaults {
    @JvmField val iconSlot: Any? = null
    @JvmField val titleSlot: Any? = null

    @JvmStatic fun modifierWith(modifier: Modifier?, content: Any?): Modifier = modifier ?: ModifierRoot
}

/** A dialog button (0 confirm, 1 dismiss): runs its action with the dialog's saved state. */
class DialogButtonContent(private val action: Any?, private val state: MutableValue, private val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        Ui.button(c, { if (action != null) invokeBlock(action, state.getValue()) }, true, null) {
            Ui.text(c, c.context.getString(if (kind.toInt() == 0) android.R.string.ok else android.R.string.cancel), null)
        }
        return Unit
    }
}

/** The dialog's text: a check box bound to its saved state. */
class DialogTextContent(private val state: MutableValue, @Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Ui.toggle(composer as Composer, CheckBox::class.java, { CheckBox(it) }, state.getValue() as Boolean, { v: Any? -> state.setValue(v) }, true, null)
        return Unit
    }
}

/** Content shown for a target value (AnimatedContent-like): composes [content] for [target] at once. */
fun interface ContentSlot {
    fun render(target: Any?, content: Any, composer: Composer, changed: Int)
}

class SlotItemContent(private val index: Int, private val holder: StateHolder, private val target: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}

interface VectorSpec {
    fun valueAt(x: Float, y: Float): Float
}

interface VectorHolder {
    val spec: VectorSpec
}

/** A one-dimensional animation vector. */
class Vector(@JvmField var value: Float) {
    fun size() = 1
    /**
     * Writes value for any index, while Compose's AnimationVector1D only stores a write to index
     * 0.
     */
    fun set(index: Int, v: Float) {
        value = v
    }
}

/** A node of the UI tree that Traversals walks. */
interface UiCallback

object ContentFilter {
    @JvmField val KEY: Any = Any()
}

object Traversals {
    /** Visits the ancestors of [node] that hold [key]; the stand-in's views keep no such nodes. */
    @JvmStatic fun traverse(node: UiCallback, key: Any, visitor: Any) {}
}

/** The text context menu's builder: its items and the filters that items must pass. */
class MenuBuilder {
    @JvmField val items = ObjectList()
    @JvmField val filters = ObjectList()

    fun addFilter(filter: Any) {
        filters.add(filter)
    }

    companion object {
        /** An item whose label comes from [label]; [icon] is a composable icon or null. */
        @JvmStatic fun addItem(builder: MenuBuilder, label: Function0<Any?>, icon: Any?, onClick: Any?, mask: Int) {
            builder.items.add(MenuItem(label, label.invoke()?.toString(), 0, onClick))
        }
    }
}

class MenuItem(@JvmField val key: Any?, @JvmField val label: String?, @JvmField val icon: Int, @JvmField val action: Any?)

class Separator private constructor() {
    companion object {
        @JvmField val INSTANCE: MenuItem = MenuItem(null, null, 0, null)
        @JvmField val instance: MenuItem = INSTANCE
    }
}

class ListView(@JvmField val items: List<Any?>)

/** The bound reference builder::addFilter. */
class FilterRef(
    arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(filter: Any?): Any? {
        (receiver as MenuBuilder).addFilter(filter!!)
        return Unit
    }
}

/** Hands each visited provider on to [target]. */
class ForwardRef(private val receiver: Any?, private val target: Any?) : (Any?) -> Any? {
    constructor(receiver: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) : this(receiver, null)

    override fun invoke(p: Any?): Any? = if (target != null) invokeBlock(target, p) else Unit
}

/** A draw scope's canvas: rectangles, rounded rectangles and paths in a packed colour. */
interface DrawCanvas {
    /**
     * These draw, save, restore and clip calls do nothing here, while Compose's Canvas and
     * DrawScope draw them.
     */
    fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, blendMode: Int) {}
    fun drawPath(path: Any?, color: Long, style: Any?) {}
    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any?) {}
    fun drawPath(path: Any?, paint: Any?) {}
    fun save() {}
    fun restore() {}
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) {}

    companion object {
        @JvmStatic fun clipToRect(canvas: DrawCanvas, bounds: Bounds) {}
    }
}

/** A shape's outline: a rectangle, a rounded rectangle or a path. */
sealed class DrawTransform

class PainterRegion(@JvmField val bounds: RectF) : DrawTransform()

class ShapePainter(@JvmField val roundRect: Bounds, @JvmField val path: Any?) : DrawTransform() {
    class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float, @JvmField val topLeftCornerRadius: Long)
}

class ImagePainter(@JvmField val path: Any?) : DrawTransform()
