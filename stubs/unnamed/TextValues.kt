// Stands in for Compose's text values (FontWeight, SpanStyle, TextStyle, AnnotatedString and its builder) under the code's names; styled text shows as Android spans.
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/** The one FontWeight: 100..900. */
open class FontWeight(@JvmField val weight: Int) {
    /**
     * No range check: Compose's FontWeight throws for a weight outside 1..1000.
     */
    val bold get() = weight >= 600
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight

    companion object {
        @JvmField val normal = FontWeight(400)
        @JvmField val NORMAL = normal
        @JvmField val bold = FontWeight(700)
    }
}

class TextWeight(weight: Int) : FontWeight(weight) {
    companion object {
        @JvmField val BOLD = TextWeight(700)
    }
}

/** The one span/text style: only colour, size (sp, 0 for unspecified) and weight reach the TextView. */
open class SpanStyle(
    @JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val fontWeight: FontWeight?, @JvmField val fontStyle: Any?, fontSynthesis: Any?,
    @JvmField val fontFamily: Any?, fontFeatureSettings: Any?, @JvmField val letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?,
    localeList: Any?, background: Long, decoration: Any?, shadow: Any?, mask: Int,
) {
    @JvmField val textDecoration: Decoration? = decoration as? Decoration
    @JvmField val shadow: ShadowSpec? = shadow as? ShadowSpec
    @JvmField val drawStyle: DrawStyleSpec? = null
    @JvmField val foreground: ForegroundStyle = if (color == 0L || color == ColorValue.UNSPECIFIED) UnspecifiedForeground else ColorForeground(color)
}

/** Text drawing attributes: only drawing would use them. */
class Decoration(@JvmField val mask: Int) {
    companion object {
        @JvmField val NONE = Decoration(0)
    }
}

class ShadowSpec(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float) {
    companion object {
        @JvmField val NONE = ShadowSpec(0L, 0L, 0f)
    }
}

interface DrawStyleSpec
object FillStyle : DrawStyleSpec

class BrushSpec

interface ForegroundStyle {
    fun getBrush(): BrushSpec?
    fun getAlpha(): Float
    fun getColor(): Long
}

class ColorForeground(private val color: Long) : ForegroundStyle {
    override fun getBrush(): BrushSpec? = null
    override fun getAlpha() = ColorValue.alpha(color)
    override fun getColor() = color
}

object UnspecifiedForeground : ForegroundStyle {
    override fun getBrush(): BrushSpec? = null
    override fun getAlpha() = Float.NaN
    override fun getColor() = ColorValue.UNSPECIFIED
}

class TextSpanStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?, fontFeatureSettings: Any?,
    letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?, background: Long, decoration: Any?, shadow: Any?, mask: Int,
) : SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, geometricTransform, localeList, background, decoration, shadow, mask)

class SpanStyleData(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?, fontFeatureSettings: Any?,
    letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?, background: Long, decoration: Any?, shadow: Any?, mask: Int,
) : SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, geometricTransform, localeList, background, decoration, shadow, mask)

/** A style over [start, end) of a text; end is Int.MIN_VALUE while the builder keeps it open. */
class StyleRange(@JvmField val item: Any?, @JvmField val start: Int, @JvmField var end: Int, @JvmField val tag: String) {
    constructor(item: Any?, start: Int, end: Int, mask: Int) : this(item, start, if (mask and 4 != 0) Int.MIN_VALUE else end, "")
    constructor(start: Int, end: Int, item: Any?) : this(item, start, end, "")

    override fun equals(other: Any?) = other is StyleRange && other.item == item && other.start == start && other.end == end && other.tag == tag
    override fun hashCode() = ((item.hashCode() * 31 + start) * 31 + end) * 31 + tag.hashCode()
}

/** AnnotatedString: text with style ranges. */
open class StyledText(@JvmField val text: String, @JvmField val spans: List<StyleRange>) : CharSequence by text {

    fun toSpanned(): CharSequence {
        if (spans.isEmpty()) return text
        val s = SpannableString(text)
        for (r in spans) {
            // Only bold weight becomes a span; span colours and sizes show nothing, unlike
            // Compose's Text.
            if ((r.item as? SpanStyle)?.fontWeight?.bold == true) s.setSpan(StyleSpan(Typeface.BOLD), r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    override fun toString() = text
}

class StyledTextBuilder {
    @JvmField val text = StringBuilder()
    @JvmField val styleStack = ArrayList<StyleRange>()
    @JvmField val ranges = ArrayList<StyleRange>()

    fun pop(index: Int) {
        // No bounds check: Compose's pop throws unless index is below the stack size, while here a
        // larger index pops nothing.
        while (styleStack.size > index) styleStack.removeAt(styleStack.size - 1).end = text.length
    }

    fun build() = StyledText(text.toString(), ranges.map { StyleRange(it.item, it.start, if (it.end == Int.MIN_VALUE) text.length else it.end, it.tag) })
}

object TextSplitter {
    @JvmStatic fun split(text: CharSequence, delimiters: Array<String>, mask: Int): List<String> = text.split(*delimiters)
}

/** TextUnit in sp, packed as Compose packs it. */
fun sp(value: Float): Long = 0x100000000L or (value.toRawBits().toLong() and 0xFFFFFFFFL)

/** The one TextStyle: a span style with a size, and its paragraph style. */
open class TextStyle @JvmOverloads constructor(
    fontSize: Long, fontWeight: FontWeight?, color: Long = 0L, fontStyle: Any? = null, fontFamily: Any? = null, letterSpacing: Long = 0L,
    decoration: Any? = null, @JvmField val paragraphStyle: ParagraphStyle = ParagraphStyle(0, 0L),
) : SpanStyle(color, fontSize, fontWeight, fontStyle, null, fontFamily, null, letterSpacing, null, null, null, 0L, decoration, null, 0) {
    @JvmField val spanStyle = SpanStyleData(color, fontSize, fontWeight, fontStyle, null, fontFamily, null, letterSpacing, null, null, null, 0L, decoration, null, 0)
    fun getColor() = color
    fun color() = color
}

class ParagraphStyle(@JvmField val textAlign: Int, @JvmField val lineHeight: Long)

/** Material typography sizes, display large to label small. */
object TypeScale {
    @JvmField val SIZES = floatArrayOf(57f, 45f, 36f, 32f, 28f, 24f, 22f, 16f, 14f, 16f, 14f, 12f, 14f, 12f, 11f)
    /**
     * Title large gets weight 500 here, where Material gives it 400, and no line height or letter
     * spacing is set.
     */
    @JvmStatic fun style(index: Int): ee4 = ee4(sp(SIZES[index]), if (index in 6..8 || index >= 12) FontWeight(500) else FontWeight(400))
}
