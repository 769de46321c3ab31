// Stand-ins for the library interfaces and types that the R8-merged NoOpPlatform and CompatHelper implement or name: Compose's platform typefaces and child hit testing, DataStore's corruption handler, Crashlytics', Glide's and Firebase Installations' pieces, ProfileInstaller's diagnostics, Media3's extractor outputs, okio paths and a preference summary.
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import androidx.datastore.core.CorruptionException
import androidx.preference.Preference
import java.io.File
import java.lang.reflect.Constructor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okio.Path.Companion.toPath

interface dd3 {
    fun unsupportedAction()
    fun unsupportedWith(value: InputValue)
}

interface mk1 {
    fun noOp()
}

interface e61 {
    fun label(): String?
}

interface v24 {
    fun create(first: Int, second: Int): OutputValue
}

/** DataStore's CorruptionHandler. */
interface qk0 {
    fun apply(input: CorruptionException): Any?
}

/** Compose's PlatformTypefaces (API 28 and later). */
interface h73 {
    fun createPFont(style: FontWeightSpec, platformFontFamilyTypefaces: Int): Typeface
    fun createPFont(pFontFamilyType: FontFamilyName, style: FontWeightSpec, platformFontFamilyTypefaces: Int): Typeface
}

/** A clock. */
interface bc3 {
    val currentTime: Long
    fun getSystemTime(currentTimeMs: Long): Long
}

interface rm0 {
    fun get(): Any?
}

interface vo3 {
    fun record(name: String?, value: Long)
}

interface g8 {
    fun idle()
}

interface m60 {
    fun exists(): Boolean
}

interface en0 {
    fun truncateList(wrapped: Array<StackTraceElement?>): Array<StackTraceElement?>
}

interface n55 {
    fun onEvent(code: Int, value: Any?)
    fun exceedsLimit(pair: DimensionPair): Boolean
}

interface o65 {
    fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean)
    fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, deltaInPixels: Int)
    fun logEvent(bundle: Bundle?)
}

interface InputValue

interface OutputValue

class DefaultValue private constructor() {
    companion object {
        @JvmField val instance = DefaultValue()
    }
}

typealias FontWeightSpec = FontWeight
typealias FontWeightValue = FontWeight

/** Compose's GenericFontFamily. */
class FontFamilyName(@JvmField val name: String)

/** The value type of a CreationExtras key that NoOpPlatform's kind 15 names. */
class ExtrasKeyType

/** Glide's hardware-bitmap check of the process's open file descriptors, listed again after 30 calls or 30 s. */
object FileCountCheck {
    @JvmField val lock = Any()
    @JvmField var callCount = 0
    @JvmField var lastCheckTime = 0L
    @JvmField var belowLimit = true
    @JvmField val directory = File("/proc/self/fd")
}

/** Coil's Size: two dimensions, each FixedDimension (pixels) or undefined. */
class DimensionPair(@JvmField val first: Any, @JvmField val second: Any)

class FixedDimension(@JvmField val value: Int)

typealias FilePath = okio.Path

val okio.Path.Companion.separator: String get() = okio.Path.DIRECTORY_SEPARATOR

object PathParser {
    @JvmField val defaultValue = okio.Path.DIRECTORY_SEPARATOR

    @JvmStatic fun parse(buffer: okio.Buffer, normalize: Boolean): okio.Path = buffer.readUtf8().toPath(normalize)
}

/** Firebase Installations: the installation's id and auth token, fetched as tasks. */
interface InstallationsApi

interface InstallationsClient : InstallationsApi {
    fun fetchAuthToken(): InstallationTask<InstallationToken>
    fun fetchId(): InstallationTask<String?>
}

class InstallationToken(@JvmField val token: String)

class InstallationTask<T>(@JvmField val task: PendingTask)

object PendingResults {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> await(result: InstallationTask<T>): T =
        suspendCoroutineUninterceptedOrReturn<Any?> { TaskAwait.await(result.task, it) } as T
}

class InstallationInfo(@JvmField val fid: String, @JvmField val authToken: String)

/** androidx.preference's SummaryProvider. */
interface PreferenceSummarySource {
    fun summaryOf(preference: Preference): CharSequence?
}

/** Compose's hit-test source for a layout node's children. */
interface ChildHitTestSource {
    fun entityKind(): Int
    fun interceptsOutOfBounds(remaining: HitResults?, limit: UiNode): Boolean
    fun shouldTestChildren(rootDir: UiNode): Boolean
    fun hitTestChild(rootDir: UiNode, `fun`: Long, ext: HitResults, pattern: Int, ranges: Boolean)
}

/** Compose's HitTestResult. */
class HitResults

typealias Coordinator = UiCoordinator

/** A layout node's merged semantics; the stand-in keeps none. */
class CollapsedSemantics(@JvmField val clearsChildren: Boolean)

fun UiNode.collapsedConfig(): CollapsedSemantics? = null

val NodeChain.outer: UiCoordinator get() = outerCoordinator

/** Compose's PlatformTypefaces (before API 28). */
interface TypefaceProvider {
    fun namedTypeface(familyName: FontFamilyName, fontWeight: FontWeightValue, fontSynthesis: Int): Typeface
    fun defaultTypeface(fontWeight: FontWeightValue, fontSynthesis: Int): Typeface
}

/** Typeface style from a weight and a font style (1 italic): bold from 600 up. */
object TypefaceStyles {
    @JvmStatic fun styleOf(weight: FontWeight, fontStyle: Int): Int {
        val bold = weight.weight >= 600
        val italic = fontStyle == 1
        return if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
    }
}

typealias TaggedText = StyledText

/** A character that a filter is asked about. */
class InputItem(@JvmField val codePoint: Int)

object ItemKeys {
    @JvmStatic fun keyOf(item: InputItem): Int = item.codePoint
}

interface ItemFilter {
    fun isExcluded(item: InputItem?): Boolean
    fun isSupported(item: InputItem): Boolean
}

/** ProfileInstaller's DiagnosticsCallback. */
interface ProfileDiagnostics {
    fun onResult(val_ResultCode: Int, val_ExceptionOrNull: Any?)
    fun onCompressedProfile()
}

interface StackTraceTrimmer {
    fun trimStackTrace(tagList: Array<out StackTraceElement>): Array<out StackTraceElement>
}

/** Media3's extractor, its output, seek map and track output. */
interface MediaExtractor

interface MediaSeekMap

interface MediaTrackOutput

interface MediaExtractorOutput {
    fun onSeekMap(credential: MediaSeekMap)
    fun onTracksEnded()
    fun openTrack(cache: Int, cost: Int): MediaTrackOutput
}

/** A track output that drops what it is given. */
class ArchivedCompoundTag : MediaTrackOutput

interface ExtractorConstructorSupplier {
    fun loadConstructor(): Constructor<out MediaExtractor>
}

object ExtractorRegistry {
    @JvmField val extractorOrder = intArrayOf()
}

/** The service that CompatHelper's kind 20 is made for. */
interface ServiceHost

typealias HttpProtocol = okhttp3.Protocol

val okhttp3.Protocol.protocolName: String get() = toString()

/** A text field's value and offset mapping as its input session starts (CoreTextField's). */
class InputSessionValues(private val value: Any?, @JvmField val transformScale: Any?) {
    fun signature(): Any? = value
}
