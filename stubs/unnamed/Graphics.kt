// Stands in for Compose's colour spaces, animation vectors, text-field values and small UI helpers as the code's Material functions call them.
package unnamed

import android.content.res.Resources
import android.util.TypedValue

/** A colour space: here every colour is sRGB. */
open class ColorSpaceModel(@JvmField val name: String, @JvmField val id: Int) {
    fun isSrgb() = id == 0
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
