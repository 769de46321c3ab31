// Stands in for Compose's colour spaces, animation vectors, text-field values and small UI helpers as the code's Material functions call them.
package unnamed

import android.content.res.Resources
import android.util.TypedValue

/** A colour space: here every colour is sRGB. */
open class ColorSpaceModel(@JvmField val name: String, @JvmField val id: Int) {
    fun isSrgb() = id == 0
    /**
     * Every component ranges from 0 to 1 here, while Compose gives Lab and extended sRGB wider
     * ranges.
     */
    fun minValue(component: Int) = 0f
    fun maxValue(component: Int) = 1f
}

object ColorSpaceRegistry {
    @JvmField val srgb = ColorSpaceModel("sRGB IEC61966-2.1", 0)
    @JvmField val interpolationSpace = srgb
}

object Interpolation {
    @JvmStatic fun lerp(start: Float, stop: Float, fraction: Float) = start + (stop - start) * fraction
}

/** AnimationVector: a few floats. */
class NumericVector(private val values: FloatArray) {
    fun newInstance() = NumericVector(FloatArray(values.size))
    fun size() = values.size
    fun get(i: Int) = values[i]
    fun set(i: Int, v: Float) {
        values[i] = v
    }
}

class IntInsets(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
class LabeledInsets(@JvmField val rect: IntInsets, @JvmField val text: String)

/** TextFieldValue: the text and its selection as a packed TextRange. */
class EditorValue(@JvmField val content: StyledText, @JvmField val selection: Long)

object SelectionRange {
    @JvmStatic fun start(range: Long) = (range shr 32).toInt()
    @JvmStatic fun end(range: Long) = (range and 0xFFFFFFFFL).toInt()
}

/** Converter lambdas of the animation type converters: nothing animates, so none runs. */
class ConversionLambda(kind: Int)
class MappingLambda(kind: Int)

object UiHelpers {
    @JvmStatic fun resolveAttribute(theme: Resources.Theme, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (theme.resolveAttribute(attr, value, true)) value else null
    }

    @JvmStatic fun stringResource(id: Int, composer: Composer) = ResourceKit.stringResource(id, composer)
    @JvmStatic fun clipped(modifier: UiModifier): UiModifier = modifier

    /** A popup: its content composes into a dialog while in the composition. */
    @JvmStatic fun showOverlay(content: Any, composer: Composer, changed: Int) = Ui.dialog(composer, null) { invokeBlock(content, composer, 0) }
}

/** The named colour spaces; only sRGB is used to draw here, the others are told apart by id. */
object ColorSpaceCatalog {
    @JvmField val SRGB = ColorSpaceRegistry.srgb
    @JvmField val ACES = ColorSpaceModel("ACES2065-1", 1)
    @JvmField val ACESCG = ColorSpaceModel("ACEScg", 2)
    @JvmField val ADOBE_RGB = ColorSpaceModel("Adobe RGB (1998)", 3)
    @JvmField val BT2020 = ColorSpaceModel("Rec. ITU-R BT.2020-1", 4)
    @JvmField val BT709 = ColorSpaceModel("Rec. ITU-R BT.709-5", 5)
    @JvmField val CIE_LAB = ColorSpaceModel("Generic L*a*b*", 6)
    @JvmField val CIE_XYZ = ColorSpaceModel("Generic XYZ", 7)
    @JvmField val DCI_P3 = ColorSpaceModel("SMPTE RP 431-2-2007 DCI (P3)", 8)
    @JvmField val DISPLAY_P3 = ColorSpaceModel("Display P3", 9)
    @JvmField val EXTENDED_SRGB = ColorSpaceModel("scRGB-nl IEC 61966-2-2:2003", 10)
    @JvmField val LINEAR_EXTENDED_SRGB = ColorSpaceModel("scRGB IEC 61966-2-2:2003", 11)
    @JvmField val LINEAR_SRGB = ColorSpaceModel("sRGB IEC61966-2.1 (Linear)", 12)
    @JvmField val NTSC_1953 = ColorSpaceModel("NTSC (1953)", 13)
    @JvmField val PRO_PHOTO_RGB = ColorSpaceModel("ROMM RGB ISO 22028-2:2013", 14)
    @JvmField val SMPTE_C = ColorSpaceModel("SMPTE-C RGB", 15)
    @JvmField val BT2020_HLG = ColorSpaceModel("Hybrid Log Gamma encoding", 16)
    @JvmField val BT2020_PQ = ColorSpaceModel("Perceptual Quantizer encoding", 17)
    @JvmField val OK_LAB = ColorSpaceModel("Oklab", 18)
}

class WhitePoint(@JvmField val x: Float, @JvmField val y: Float) {
    fun toArray() = floatArrayOf(x, y)
}

class TransferCoefficients(
    @JvmField val gamma: Double, @JvmField val coefficientA: Double, @JvmField val coefficientB: Double,
    @JvmField val coefficientC: Double, @JvmField val coefficientD: Double,
    @JvmField val coefficientE: Double = 0.0, @JvmField val coefficientF: Double = 0.0,
)

/** An RGB colour space given by its primaries, white point and transfer functions. */
class RgbColorSpaceModel(
    name: String, id: Int,
    @JvmField val primaries: FloatArray, @JvmField val whitePoint: WhitePoint,
    @JvmField val transform: FloatArray, @JvmField val transferParameters: TransferCoefficients?,
    @JvmField val oetfFunction: (Double) -> Double, @JvmField val eotfFunction: (Double) -> Double,
    @JvmField val min: Float, @JvmField val max: Float,
) : ColorSpaceModel(name, id)

/** A colour space's OETF (kind 0) or EOTF (kind 1) as the platform's operator. */
class TransferFunctionOperator(private val function: (Double) -> Double, @Suppress("UNUSED_PARAMETER") kind: Byte) : java.util.function.DoubleUnaryOperator {
    override fun applyAsDouble(operand: Double) = function(operand)
}

object ColorSpaceApiHelper {
    @JvmStatic fun verify() {}
}
