// Stands in for the library pieces CloseUtils names: ProfileInstaller's profile entries and byte I/O, Guava's future callbacks, a shared service connection, kotlinx.serialization's descriptor builder, and Compose's text-selection handles, popups and theme (drawn views are accepted and ignored).
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.EdgeEffect
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

/** What CloseUtils' profile code is (ProfileInstaller's transcoder). */
interface ProfileSource

/** One dex file's entry in a baseline profile. */
class ProfileEntry(
    @JvmField val apkName: String,
    @JvmField val dexName: String,
    @JvmField val dexChecksum: Long,
    @JvmField var classSetSize: Int,
    @JvmField val hotMethodRegionSize: Int,
    @JvmField val numMethodIds: Int,
    @JvmField var classes: IntArray,
    @JvmField val methods: TreeMap<Int, Int>,
) {
    @JvmField var typeIdCount = 0L
}

class ProfileSection(@JvmField val type: Int, @JvmField val compressed: Boolean, @JvmField val contents: ByteArray)

/** Little-endian unsigned reads and writes and zlib (de)compression of profile data. */
object ProfileIo {
    @JvmStatic fun readBytes(input: InputStream, length: Int): ByteArray {
        val bytes = ByteArray(length)
        var offset = 0
        while (offset < length) {
            val read = input.read(bytes, offset, length - offset)
            if (read < 0) throw IOException("Not enough bytes to read: $length")
            offset += read
        }
        return bytes
    }

    @JvmStatic fun readUnsigned(input: InputStream, numberOfBytes: Int): Long {
        val bytes = readBytes(input, numberOfBytes)
        var value = 0L
        for (i in 0 until numberOfBytes) value += (bytes[i].toLong() and 0xff) shl (i * 8)
        return value
    }

    @JvmStatic fun readCompressedBytes(input: InputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
        val inflater = Inflater()
        try {
            val result = ByteArray(uncompressedSize)
            inflater.setInput(readBytes(input, compressedSize))
            var total = 0
            while (!inflater.finished() && !inflater.needsDictionary() && total < uncompressedSize) {
                val n = inflater.inflate(result, total, uncompressedSize - total)
                if (n == 0 && inflater.needsInput()) break
                total += n
            }
            if (total != uncompressedSize) throw IOException("Didn't read enough bytes during decompression. expected=$uncompressedSize actual=$total")
            return result
        } finally {
            inflater.end()
        }
    }

    @JvmStatic fun writeUnsigned(output: OutputStream, value: Long, numberOfBytes: Int) {
        for (i in 0 until numberOfBytes) output.write(((value shr (i * 8)) and 0xff).toInt())
    }

    /** An unsigned 16-bit value. */
    @JvmStatic fun writeVarInt(output: OutputStream, value: Int) = writeUnsigned(output, value.toLong(), 2)

    @JvmStatic fun deflate(data: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.BEST_SPEED)
        val out = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(out, deflater).use { it.write(data) }
        } finally {
            deflater.end()
        }
        return out.toByteArray()
    }
}

/** A sorted table of int keys with their entries. */
class IndexedTable(@JvmField val keys: IntArray, @JvmField val entries: Array<Any?>)

class VectorImage

class ScalePair(@JvmField val scaleX: Float, @JvmField val scaleY: Float)

class TaggedAction(@JvmField val kind: Byte)

class TaggedCallback(@JvmField val kind: Byte)

/** Composable bodies the code names but lacks: they emit nothing. */
open class ContentImpl(@JvmField val kind: Byte) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}

class ContentImplB(kind: Byte) : ContentImpl(kind)

/** A service connection shared by its callers; the listeners hear of its state. */
interface ServiceHandle

class ConnectionState {
    @JvmField val listeners: MutableList<Any?> = CopyOnWriteArrayList()
}

class SharedConnection(@JvmField val context: Context, @JvmField val intent: Intent) : ServiceHandle {
    @JvmField var listener: ConnectionListener? = null
    @JvmField val appState = ConnectionState()
}

/** Guava's ListenableFuture under the name the code uses. */
interface ListenableResult : ListenableFuture<Any?>

/** Futures.addCallback's listener: hands the done future's outcome to the callback. */
class ObservableTask(@JvmField val future: ListenableResult, @JvmField val callback: FutureListener<Any?>, kind: Byte) : Runnable {
    override fun run() {
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (t: Throwable) {
            callback.onFailure(t)
            return
        }
        callback.onSuccess(value)
    }
}

/** The review check's callbacks: the outcome is logged; nothing else reads it here. */
class ReviewCallback(@JvmField val request: ReviewRequest?, @JvmField val kind: Byte) : FutureListener<Any?> {
    override fun onSuccess(value: Any?) {
        Log.d("Review", "check done: $value")
    }

    override fun onFailure(t: Throwable) {
        Log.w("Review", "check failed", t)
    }
}

/** The state a flag check's result goes to. */
class WorkingState {
    @JvmField var value: Any? = null
}

class FlagObserver(@JvmField val state: WorkingState?, @JvmField val request: ReviewRequest?, @JvmField val flag: Boolean) : FutureListener<Any?> {
    override fun onSuccess(value: Any?) {
        state?.value = value
    }

    override fun onFailure(t: Throwable) {
        Log.w("Review", "flag check failed", t)
    }
}

object ReviewConfig {
    /** The review check is off unless a flag turns it on; no flag service is reachable here. */
    @JvmField val enabledFlag: Provider0 = Provider0 { false }
}

fun interface Provider0 {
    fun get(): Any?
}

interface ThreadKey : Executor

object MainExecutors {
    private val handler = Handler(Looper.getMainLooper())
    @JvmField val MAIN: ThreadKey = object : ThreadKey {
        override fun execute(command: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command)
        }
    }
}

enum class ReviewResult { SHOWN, NOT_SHOWN }

enum class ReviewOutcome(@JvmField val label: String) { RATINGS_DIALOG("ratings_dialog"), NOT_SHOWN("not_shown") }

enum class LayoutFlag { Start, End, Both }

object OrdinalUtils {
    /** The 1-based ordinal that decompiled `when` tables switch on. */
    @JvmStatic fun ordinalOf(value: Enum<*>): Int = value.ordinal + 1
}

class ColorFill(@JvmField val color: Long)

class BorderSpec(@JvmField val width: Float, @JvmField val brush: ColorFill)

class LayoutHolder(@JvmField val heightDp: Int)

/** kotlinx.serialization's descriptor builder: the names of the elements added to it. */
class SerialBuilder(@JvmField val serialName: String) {
    @JvmField val elementNames: MutableList<String> = ArrayList()
}

interface DescriptorParam

class BuiltDescriptor(
    @JvmField val serialName: String,
    @JvmField val kind: Any?,
    @JvmField val elementsCount: Int,
    @JvmField val typeParameters: List<*>,
    @JvmField val builder: SerialBuilder,
)

/** RecyclerView's LayoutManager properties from XML. */
class ThemeAttrs {
    @JvmField var orientation = 1
    @JvmField var spanCount = 1
    @JvmField var reverseLayout = false
    @JvmField var stackFromEnd = false
}

object ThemeAttrIds {
    // Only orientation is a framework attribute; the others have no resource here, so they read their defaults.
    @JvmField val STYLEABLE = IntArray(12).also { it[0] = android.R.attr.orientation }
}

class ScrollHolder
class ScrollStateConfig

class ScrollStateImpl(@JvmField val holder: ScrollHolder, @JvmField val config: ScrollStateConfig, @JvmField val axis: ScrollAxis) : Mod()

/** The fling curve of Android's scroller. */
object FlingPhysics {
    @JvmField val EXPONENT_NUMERATOR = Math.log(0.78) / Math.log(0.9)
    @JvmField val EXPONENT_DENOMINATOR = EXPONENT_NUMERATOR - 1.0
    @JvmField val FRICTION = 0.015
}

object EdgeEffectApi31 {
    @JvmStatic fun getDistance(edgeEffect: EdgeEffect): Float = if (Build.VERSION.SDK_INT >= 31) edgeEffect.distance else 0f
}

// Compose's text-selection handle, its popup and theme: accepted, and nothing is drawn.
interface PanelState
interface PanelAnchor
enum class Direction { Ltr, Rtl }
enum class PanelLayoutDirection { Inherit, SecureOn, SecureOff }

class PanelContent(@JvmField val anchor: PanelAnchor, @JvmField val state: PanelState)

class PanelOptions(@JvmField val focusable: Boolean, @JvmField val securePolicy: PanelLayoutDirection, @JvmField val clippingEnabled: Boolean, @JvmField val flags: Int)

object PanelRenderer {
    /** Popup: a selection handle has no view here. */
    @JvmStatic fun render(position: PanelContent, onDismiss: Any?, options: PanelOptions, content: Any?, composer: Composer, changed: Int, defaults: Int) {
    }
}

class SharedSession {
    companion object {
        @JvmField val DEFAULT = SharedSession()
    }
}

class ScopeValue(@JvmField val provider: ScopeProvider)

/** The remembered provider of a panel's scope: the state cell's value. */
class ComposableLambdaFactory(@JvmField val state: MutableValue, @JvmField val kind: Byte) : ScopeProvider {
    override fun invoke(): Any? = state.value
}

class PaletteValues
object PaletteKeys {
    @JvmField val DEFAULT_KEY = Any()
}

object PaletteResolver {
    @JvmStatic fun resolve(key: Any?, composer: Composer, changed: Int) = PaletteValues()
}

object ThemeScope {
    @JvmField val DEFAULT_OPTIONS = PanelOptions(false, PanelLayoutDirection.Inherit, false, 0)

    @JvmStatic fun renderWithTheme(modifier: UiModifier?, content: Any?, composer: Composer, changed: Int) =
        Ui.content(content, composer, UiScope)
}

/** A titled panel's content: the given content. */
class ComposableLambdaC(
    @JvmField val modifier: UiModifier?,
    @JvmField val state: MutableValue,
    @JvmField val content: Any?,
    @JvmField val palette: PaletteValues,
    @JvmField val scope: ScopeProvider,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Ui.content(content, composer as Composer, UiScope)
}

/** A Box's measure policy, as a layout node takes it. */
interface DefaultElementContent

object AlignmentKeys {
    @JvmField val DEFAULT: Any? = null
}

object ModifierOps {
    @JvmStatic fun materialize(composer: Composer, modifier: UiModifier?): UiModifier? = modifier
    /**
     * The other modifier is dropped here, unlike Compose's Modifier.then, which chains both.
     */
    @JvmStatic fun then(modifier: UiModifier?, other: Any?): UiModifier? = modifier
}

/** A layout node's setters, applied as the composer sets them. */
object ContinuationIntercepts {
    /**
     * Nothing is set in this stub; in Compose the setter is applied to the node with the value.
     */
    @JvmStatic fun setValue(setter: Any?, composer: Composer, value: Any?) {
    }

    @JvmStatic fun applyCompositeKey(composer: Composer) {
    }
}

class DirectionToken
object DirectionTokenHolder {
    @JvmField val DEFAULT_TOKEN = DirectionToken()
}

class EdgeAnchor(@JvmField val trailing: Boolean) : PanelAnchor
object EdgeAnchors {
    @JvmField val LEADING = EdgeAnchor(false)
    @JvmField val TRAILING = EdgeAnchor(true)
}

class DirectionLambda(@JvmField val state: PanelState, @JvmField val isStart: Boolean, @JvmField val pointsForward: Boolean) : Mapper {
    override fun invoke(p: Any?): Any? = Unit
}

object DirectionModifiers {
    @JvmStatic fun applyDirection(modifier: UiModifier?, merge: Boolean, properties: Mapper): UiModifier? = modifier
}

class ContentColor
object LocalsHolder {
    @JvmField val LOCAL_CONTENT_COLOR = ez0({ null })
}

/** A selection handle's body: nothing is drawn. */
class ContentLambdaA(
    @JvmField val color: ContentColor?,
    @JvmField val offset: Long,
    @JvmField val pointsForward: Boolean,
    @JvmField val modifier: UiModifier?,
    @JvmField val state: PanelState,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

object CircleCanvas {
    @JvmStatic fun draw(composer: Composer, modifier: UiModifier?) {
    }
}

class ClipShape(@JvmField val kind: Byte, @JvmField val onClick: ScopeProvider, @JvmField val enabled: Boolean)

object Sizing {
    /**
     * Width and height are ignored here, unlike Compose's Modifier.size, which constrains the node
     * to them.
     */
    @JvmStatic fun size(modifier: UiModifier?, width: Float, height: Float): UiModifier? = modifier
}

class ThemeHolder {
    @JvmField var cachedStyleSet: StyleSet? = null
    @JvmField val values = HashMap<Any?, Any?>()
}

object ThemeResolver {
    @JvmField val LOCAL_THEME = ez0({ ThemeHolder() })

    @JvmStatic fun resolve(theme: ThemeHolder, key: Any?): Any? = theme.values[key]
}

// The handle image cache: a bitmap, its canvas and a draw scope, drawn into by DrawOps (ignored).
enum class LayoutDirectionEnum { Ltr, Rtl }

interface ScopeSnapshot

class BitmapHolder(@JvmField val androidBitmap: Bitmap)

object ImageBitmaps {
    /**
     * The config argument is ignored and the bitmap is always ALPHA_8, unlike Compose's
     * ImageBitmap, which uses the config it is given.
     */
    @JvmStatic fun create(width: Int, height: Int, config: Int) = BitmapHolder(Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8))
}

object BitmapAccess {
    @JvmStatic fun asAndroidBitmap(holder: BitmapHolder): Bitmap = holder.androidBitmap
}

object CanvasDefaults {
    @JvmField val EMPTY_CANVAS = Canvas()
}

class CanvasWrapper : ScopeSnapshot {
    @JvmField var nativeCanvas: Canvas = CanvasDefaults.EMPTY_CANVAS

    fun save() = nativeCanvas.save()

    fun restore() = nativeCanvas.restore()
}

class DrawContextInfo(private val direction: LayoutDirectionEnum) {
    fun getLayoutDirection() = direction
}

/** CacheDrawScope: a density and the layout direction drawing takes. */
abstract class BlurSource(@JvmField val drawContext: DrawContextInfo) : DensityScope

class ScopeState(
    @JvmField var density: DensityScope?,
    @JvmField var layoutDirection: LayoutDirectionEnum,
    @JvmField var canvas: ScopeSnapshot?,
    @JvmField var size: Long,
)

class ShadowDrawScope {
    @JvmField val drawParams = ScopeState(null, LayoutDirectionEnum.Ltr, null, 0L)

    fun getSize(): Long = drawParams.size
}

object ShadowCache {
    @JvmField var bitmapHolder: BitmapHolder? = null
    @JvmField var canvas: CanvasWrapper? = null
    @JvmField var drawScope: ShadowDrawScope? = null
}

object ColorValues {
    @JvmField val BACKGROUND = 0L
}

object DrawOps {
    @JvmStatic fun drawRect(scope: ShadowDrawScope, color: Long, size: Long, alpha: Float, mask: Int) {
    }

    @JvmStatic fun drawCircle(scope: ShadowDrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: Any?, mask: Int) {
    }
}
