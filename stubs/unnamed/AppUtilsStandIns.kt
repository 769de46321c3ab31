// Stands in for the Compose, graphics-layer, Material theme, OMID and Play services pieces that AppUtils names: drawing is accepted and ignored, a text field is an EditText.
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.Log
import java.lang.reflect.Method

/** Play services' Api.AbstractClientBuilder and the types it builds with. */
interface ClientBuilder
interface ApiClient
interface ClientConfig
interface ConnectedCallbacks
interface ConnectionFailedCallbacks
open class ConnectionListener(@JvmField val connection: Any? = null)

/** Lambda classes of composable bodies and shared instances, told apart by their kind. */
class ContentLambdas(@JvmField val kind: Byte)
class SlotLambdas(@JvmField val kind: Byte)
class ExtraLambdas(@JvmField val kind: Byte)
class IndexedLambdas(@JvmField val kind: Byte)
class FunctionLambdas(@JvmField val kind: Byte)
class ActionLambdas(@JvmField val kind: Byte)
class PairedLambdas(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte)
class SharedMarker

/** The applier's queue of operations: each operation's object arguments sit at the tail of objectArgs. */
class OperationQueue {
    class Operation(@JvmField val objectCount: Int)
    @JvmField var opCodes: Array<Operation> = emptyArray()
    @JvmField var opCodesSize = 0
    @JvmField var objectArgs = arrayOfNulls<Any?>(16)
    @JvmField var objectArgsSize = 0
}

/** Material's themed context wrapper, which remembers its theme overlay. */
class ThemedContextWrapper(base: Context, @JvmField val themeResId: Int) : android.view.ContextThemeWrapper(base, themeResId)

/** OMID's attestation: this build has no attestation service, so a request only logs. */
object AttestationRequester {
    @JvmStatic fun request(context: Context, mechanism: String?, callback: AttestationCallback) {
        Log.i("Omid", "attestation not available: $mechanism")
    }
}
class AttestationCallback(@JvmField val params: Map<String, String?>)
class AppContextHolder(@JvmField val context: Context) {
    companion object {
        @JvmStatic lateinit var instance: AppContextHolder
    }
}

/** Text field pieces: the state holds the text, the renderer shows it in an EditText. */
interface InputCallback
typealias LayoutModifier = UiModifier
interface InputTextStyle
interface InputOptions
interface InputTransform
interface DecorationSlot
class InputColors
class TextInputState(@JvmField var text: String) {
    companion object {
        @JvmField val saver: Any? = null
    }
}
object InputDefaults {
    @JvmField val instance = this
}
class StateFactoryLambdas(@JvmField val kind: Byte) : StateFactory {
    override fun invoke(): Any? = TextInputState("")
}
object ControllerScopes {
    @JvmStatic fun current(composer: Composer): Any? = Effects.remember(composer, emptyArray()) { kotlinx.coroutines.MainScope() }
}
class DefaultInputController(@JvmField val scope: Any?) : InputController()
object InputColorDefaults {
    @JvmStatic fun colors(composer: Composer) = InputColors()
}
class CallbackWrapper(@JvmField val block: Any?)
object InputFieldRenderer {
    @JvmStatic fun render(
        modifier: LayoutModifier?, state: TextInputState, shape: CallbackWrapper?, style: InputTextStyle?, controller: InputController?,
        enabled: Boolean, colors: InputColors?, options: InputOptions?, transform: InputTransform?, decoration: DecorationSlot?,
        composer: Composer, changed: Int, changed1: Int,
    ) {
        Ui.field(composer, state.text, { value: Any? -> state.text = value.toString() }, enabled, modifier)
    }
}

/** RoundRect: bounds and four packed corner radii (x in the high 32 bits, y in the low). */
class RoundedRect(
    @JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float,
    @JvmField val topLeftRadius: Long, @JvmField val topRightRadius: Long, @JvmField val bottomRightRadius: Long, @JvmField val bottomLeftRadius: Long,
)

object LayoutPolicies {
    @JvmField val defaultPolicy = BoxPolicy(null)
}
object ComposeUiHelpers {
    @JvmField val inPreviewMode = false
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Any?) = modifier
}
/** Runs a layout node's content and closes the node. */
object NodeContent {
    @JvmStatic fun emit(changed: Int, content: Any?, composer: Composer, flag: Boolean) {
        Ui.content(content, composer)
        composer.endNode()
    }
}
class TabBarItem(modifier: Any?, content: Any?, changed: Int, kind: Byte) : RestartLambda(modifier, content, changed, kind)

object PlatformVersion {
    @JvmField val sdkInt: Int? = Build.VERSION.SDK_INT
    @JvmField val javaVersion: Int? = System.getProperty("java.specification.version")?.substringAfter("1.")?.toIntOrNull()
}
object ReflectedMethods {
    @JvmField val addSuppressed: Method? = runCatching { Throwable::class.java.getMethod("addSuppressed", Throwable::class.java) }.getOrNull()
}

object ColorResources {
    @JvmStatic fun loadColorStateList(context: Context, resId: Int): ColorStateList? =
        try { context.getColorStateList(resId) } catch (e: Exception) { null }
}
/** PoolingContainer's holder of listeners, kept as a view tag. */
class PoolingListenerHolder

/** Graphics layers: drawing is accepted and ignored; the bookkeeping that drawRenderNode reads is kept. */
class AndroidCanvasWrapper(@JvmField var nativeCanvas: Canvas) {
    fun save() = nativeCanvas.save()
    fun restore() = nativeCanvas.restore()
    /**
     * Below API 29 nothing happens here, unlike Compose's canvas, which reaches the hidden reorder
     * barrier by reflection there.
     */
    fun enableZ() { if (Build.VERSION.SDK_INT >= 29) nativeCanvas.enableZ() }
    fun disableZ() { if (Build.VERSION.SDK_INT >= 29) nativeCanvas.disableZ() }
    fun clipPath(path: Path) = nativeCanvas.clipPath(path)
}
object CanvasAccess {
    @JvmStatic fun nativeCanvasOf(canvas: AndroidCanvasWrapper): Canvas = canvas.nativeCanvas
}
object LayerCanvas {
    @JvmStatic fun clipRect(canvas: AndroidCanvasWrapper, rect: RectF) = canvas.nativeCanvas.clipRect(rect)
}
open class LayerDrawScope {
    class DrawContext {
        private var density: Any? = null
        private var layoutDirection: Any? = null
        private var canvas = AndroidCanvasWrapper(Canvas())
        private var size: Any? = null
        @JvmField var layer: Any? = null
        fun density() = density
        fun layoutDirection() = layoutDirection
        fun canvas() = canvas
        fun size() = size
        fun setDensity(value: Any?) { density = value }
        fun setLayoutDirection(value: Any?) { layoutDirection = value }
        fun setCanvas(value: AndroidCanvasWrapper) { canvas = value }
        fun setSize(value: Any?) { size = value }
    }
    @JvmField val drawContext = DrawContext()
    fun drawContext() = drawContext
}
class ChildDrawScope : LayerDrawScope()

object PaintFactory {
    class LayerPaint {
        @JvmField val nativePaint: Any = Paint()
        fun setAlpha(alpha: Float) { (nativePaint as Paint).alpha = (alpha * 255).toInt() }
        /**
         * The mode is ignored, so the native paint keeps SrcOver, unlike Compose's Paint, which
         * passes it on.
         */
        fun setBlendMode(mode: Int) {}
        fun setColorFilter(filter: ColorFilter?) { (nativePaint as Paint).colorFilter = filter }
    }
    @JvmStatic fun create() = LayerPaint()
}
object PathFactory {
    @JvmStatic fun create() = Path()
}
object OutlinePath {
    @JvmStatic fun addRoundRect(path: Path, rect: RoundedRect) {
        val radii = listOf(rect.topLeftRadius, rect.topRightRadius, rect.bottomRightRadius, rect.bottomLeftRadius)
            .flatMap { listOf(Float.fromBits((it shr 32).toInt()), Float.fromBits(it.toInt())) }.toFloatArray()
        path.addRoundRect(RectF(rect.left, rect.top, rect.right, rect.bottom), radii, Path.Direction.CCW)
    }
}
class RectOutline(@JvmField val rect: RectF)
class RoundRectOutline(@JvmField val roundRect: RoundedRect)
class PathOutline(@JvmField val path: Path)
class LayerSet : LinkedHashSet<GraphicsLayerNode>()
object LayerSets {
    @JvmField val empty = LayerSet()
}

class GraphicsLayerNode {
    /** The platform layer: records the draw block; its properties are the defaults (opaque, no filter, SrcOver). */
    class LayerImpl {
        private var recorded: Any? = null
        fun alpha() = 1f
        fun colorFilter(): ColorFilter? = null
        fun blendMode() = 3
        fun compositingStrategy() = 0
        fun matrix() = Matrix()
        fun shadowElevation() = 0f
        fun isRecorded() = recorded != null
        fun record(density: Any?, layoutDirection: Any?, layer: GraphicsLayerNode, block: Any?) { recorded = block ?: Unit }
        fun draw(canvas: AndroidCanvasWrapper) {}
    }
    class ChildTracker {
        @JvmField var tracking = false
        @JvmField var dependency: Any? = null
        @JvmField var dependencies: Any? = null
        @JvmField var oldDependency: Any? = null
        @JvmField var oldDependencies: Any? = null
    }
    @JvmField val impl = LayerImpl()
    @JvmField var released = false
    @JvmField var drawOffset = 0L
    @JvmField var topLeft = 0L
    @JvmField var size = 0L
    @JvmField var outsetLeft = 0f
    @JvmField var outsetTop = 0f
    @JvmField var outsetRight = 0f
    @JvmField var outsetBottom = 0f
    @JvmField var layerPaint: PaintFactory.LayerPaint? = null
    @JvmField var density: Any? = null
    @JvmField var layoutDirection: Any? = null
    @JvmField var drawBlock: Any? = null
    @JvmField var clipToOutline = false
    @JvmField var outlinePath: Path? = null
    @JvmField val childTracker = ChildTracker()
    @JvmField var parentUsageCount = 0
    @JvmField var childDrawScope: ChildDrawScope? = null
    fun updateOutline() {}
    /**
     * Always a rectangle of the packed size, for example 100 shl 32 or 50 gives 100 by 50. A
     * rounded or path outline set on a GraphicsLayer is not reflected here.
     */
    fun outline(): Any = RectOutline(RectF(0f, 0f, (size shr 32).toInt().toFloat(), size.toInt().toFloat()))
    fun drawContent(scope: LayerDrawScope) { drawBlock?.let { invokeBlock(it, scope) } }
}
