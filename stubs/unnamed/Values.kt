// Stands in for Compose's value classes (Color, Dp, IntSize/Offset/Size, Shape, Density) under the code's names.
package unnamed

import android.content.res.Resources

/** Color as a packed long: sRGB ARGB in the high 32 bits, as Compose packs it. */
open class ColorValue(@JvmField val value: Long) {
    override fun equals(other: Any?) = other is ColorValue && other.value == value
    override fun hashCode() = value.hashCode()

    companion object {
        @JvmField val UNSPECIFIED = 0x10L
        @JvmField val Black = argb(0xFF000000.toInt())
        @JvmStatic fun argb(argb: Int): Long = argb.toLong() shl 32
        @JvmStatic fun toArgb(color: Long): Int = (color ushr 32).toInt()
        @JvmStatic fun alpha(color: Long): Float = (toArgb(color) ushr 24) / 255f
        @JvmStatic fun alphaOf(color: Long) = alpha(color)
        @JvmStatic fun red(color: Long): Float = (toArgb(color) shr 16 and 0xFF) / 255f
        @JvmStatic fun green(color: Long): Float = (toArgb(color) shr 8 and 0xFF) / 255f
        @JvmStatic fun blue(color: Long): Float = (toArgb(color) and 0xFF) / 255f
        @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long =
            argb(((alpha.coerceIn(0f, 1f) * 255 + 0.5f).toInt() shl 24) or (toArgb(color) and 0xFFFFFF))
        @JvmStatic fun withAlpha(alpha: Float, color: Long) = copyWithAlpha(alpha, color)
        @JvmStatic fun colorSpace(color: Long): ColorSpaceModel = ColorSpaceRegistry.srgb
        // The target colour space is ignored and the colour comes back unchanged, where Compose
        // converts it.
        @JvmStatic fun convert(color: Long, colorSpace: Any?): Long = color
    }
}

object Palette {
    @JvmField val INDICATOR = ColorValue.argb(0xFF3F51B5.toInt())
}

/** Dp as a boxed float. */
open class DpValue(@JvmField val value: Float) : Comparable<DpValue> {
    override fun compareTo(other: DpValue) = value.compareTo(other.value)
    override fun equals(other: Any?) = other is DpValue && other.value == value
    override fun hashCode() = value.hashCode()

    companion object {
        @JvmStatic fun compare(a: Float, b: Float) = a.compareTo(b)
    }
}
typealias Dp = DpValue

/** Dp under the name an elevation animation gives it. */
class FloatValue(value: Float) : DpValue(value) {
    val amount get() = value

    companion object {
        @JvmStatic fun valuesEqual(a: Float, b: Float) = a == b
    }
}

object DpMath {
    @JvmStatic fun compare(a: Float, b: Float) = a.compareTo(b)
}

/** Two ints or floats packed in a long (IntSize, IntOffset, Size, Offset). */
open class PackedValue(@JvmField val packed: Long) {
    @JvmField val packedValue = packed
    override fun equals(other: Any?) = other is PackedValue && other.packed == packed
    override fun hashCode() = packed.hashCode()
}

class PackedSize(packed: Long) : PackedValue(packed) {
    companion object {
        @JvmStatic fun same(a: Long, b: Long) = a == b
        @JvmStatic fun equal(a: Long, b: Long) = a == b
    }
}
class PackedOffset(packed: Long) : PackedValue(packed)
class SizeValue(packed: Long) : PackedValue(packed)
class IntSizeValue(packed: Long) : PackedValue(packed)

interface DensityHandle : DensityScope {
    fun density(): Float = a()
}

/** The one Density: pixels per dp and the font scale. */
open class DensityInfo @JvmOverloads constructor(
    @JvmField val density: Float = Resources.getSystem().displayMetrics.density,
    @JvmField val fontScale: Float = 1f,
) : DensityHandle {
    fun toDp(px: Int): Float = px / density
    override fun a() = density
    override fun U() = fontScale
    override fun o(value: Float): Long = (value / fontScale).toRawBits().toLong() and 0xFFFFFFFFL or 0x100000000L
    /**
     * The unit bits are not checked, so an em value converts as sp, where Compose throws.
     */
    override fun u(value: Long): Float = Float.fromBits(value.toInt()) * fontScale * density
}

object CompositionLocals {
    /**
     * The font scale stays 1 here, while Compose's LocalDensity takes the configuration's font
     * scale.
     */
    @JvmField val DENSITY = CompositionLocal({ DensityInfo(Composer.current!!.context.resources.displayMetrics.density) })
}

object UiLocals {
    @JvmField val LOCAL_DENSITY = CompositionLocals.DENSITY
}

/** The receiver of a layout's content (BoxScope, ColumnScope, RowScope) under a name the code gives it. */
interface LayoutScope

interface ShapeSpec {
    /** The outline at a size (width and height packed as floats): the bounding rectangle, as drawing is ignored. */
    fun createOutline(size: Long, layoutDirection: Any?, density: Any?): DrawTransform =
        PainterRegion(android.graphics.RectF(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())))
}
interface s03
interface mu4

/** The one Shape: rounded corners of a radius in dp (0 for a rectangle, -1 for a circle); only drawing would use it. */
class UiShape(@JvmField val radius: Float) : ShapeSpec, s03, mu4

object Shapes {
    @JvmStatic fun rounded(radius: Float) = UiShape(radius)
}

object ShapeTokens {
    @JvmField val buttonShape = UiShape(-1f)
}

object ShapeResolver {
    @JvmStatic fun resolve(token: Any?, composer: Any?): ShapeSpec = token as? UiShape ?: (token as? ShapeToken)?.shape() ?: UiShape(0f)
    @JvmStatic fun fromToken(token: Any?, composer: Any?): ShapeSpec = resolve(token, composer)
}

class DelayArg(packed: Long) : PackedValue(packed) {
    companion object {
        @JvmStatic fun areEqual(a: Long, b: Long) = a == b
    }
}
