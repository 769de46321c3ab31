// Stands in for Compose's text layout (TextMeasurer, its cache, TextLayoutResult, MultiParagraph) and VisualTransformation: text is measured with Android's StaticLayout.
package unnamed

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.ceil

/** AnnotatedString under its other name. */
open class AnnotatedText @JvmOverloads constructor(text: String, spans: List<StyleRange> = emptyList()) : StyledText(text, spans)

/** A text with the style it is laid out in. */
class StyledLabel(@JvmField val text: String, @JvmField val style: TextStyle)

fun TextStyleSpec(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontFamily: Any?, letterSpacing: Long,
    decoration: Any?, textAlign: Int, lineHeight: Long, mask: Int,
) = TextStyle(fontSize, fontWeight, color, fontStyle, fontFamily, letterSpacing, decoration, ParagraphStyle(textAlign, lineHeight))

data class TextLayoutInput(
    val text: AnnotatedText, @JvmField val style: TextStyle, val placeholders: List<*>, val maxLines: Int, val softWrap: Boolean,
    @JvmField val overflow: Int, val density: DensityInfo, val layoutDirection: Any?, val fontResolver: Any?, val constraints: Long,
)

data class LayoutCacheKey(val input: TextLayoutInput)

interface LruCacheHandle {
    fun get(key: Any?): Any?
    fun put(key: Any?, value: Any?): Any?
}

/** TextLayoutCache of one entry (no LRU cache). */
class TextLayoutCache {
    @JvmField var lruCache: Any? = null
    @JvmField var lastKey: LayoutCacheKey? = null
    @JvmField var lastResult: TextLayoutOutcome? = null
}

class TextMeasurerHandle(
    @JvmField val density: DensityInfo, @JvmField val layoutDirection: Any?, @JvmField val fontResolver: Any?,
    @JvmField val layoutCache: TextLayoutCache? = TextLayoutCache(),
)

object TextMeasurers {
    @JvmStatic fun remember(composer: Composer): TextMeasurerHandle {
        var measurer = composer.rememberedValue()
        // Keyed on nothing: Compose rebuilds the measurer when density, layout direction or font
        // resolver change, but this one keeps the first density for good.
        if (measurer === EmptySlot.EMPTY) {
            measurer = TextMeasurerHandle(composer.consume(CompositionLocals.DENSITY) as DensityInfo, null, null)
            composer.updateRememberedValue(measurer)
        }
        return measurer as TextMeasurerHandle
    }
}

class ParagraphIntrinsics(
    @JvmField val text: AnnotatedText, density: DensityInfo, fontResolver: Any?, style: TextStyle, placeholders: List<*>, flag: Boolean,
) {
    @JvmField val paint = TextPaint().apply {
        // The unit bits are dropped, so an em size is read as sp. An unspecified size (NaN) fails
        // the test and gets 14.
        val sp = Float.fromBits(style.fontSize.toInt())
        textSize = (if (sp > 0f) sp else 14f) * density.fontScale * density.density
    }

    fun maxIntrinsicWidth(): Float = paint.measureText(text.text)
    fun hasStaleFonts() = false
}

class ParagraphStack(@JvmField val intrinsics: ParagraphIntrinsics, constraints: Long, maxLines: Int, overflow: Int) {
    private val layout = StaticLayout.Builder.obtain(
        intrinsics.text.text, 0, intrinsics.text.text.length, intrinsics.paint,
        ConstraintsMath.maxWidth(constraints).coerceAtMost(ceil(intrinsics.maxIntrinsicWidth()).toInt()).coerceAtLeast(1),
    ).setMaxLines(maxLines).build()
    @JvmField val width: Float = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f
    @JvmField val height: Float = layout.height.toFloat()

    fun lineForOffset(offset: Int) = layout.getLineForOffset(offset)
    fun lineStart(line: Int) = layout.getLineStart(line)
    fun lineEnd(line: Int, visibleEnd: Boolean) = if (visibleEnd) layout.getLineVisibleEnd(line) else layout.getLineEnd(line)
    fun lineForVertical(y: Float) = layout.getLineForVertical(y.toInt())
    fun lineTop(line: Int) = layout.getLineTop(line).toFloat()
    fun lineBottom(line: Int) = layout.getLineBottom(line).toFloat()
    fun paragraphDirection(offset: Int) = layout.getParagraphDirection(lineForOffset(offset))
    fun bidiRunDirection(offset: Int) = if (layout.isRtlCharAt(offset)) Layout.DIR_RIGHT_TO_LEFT else Layout.DIR_LEFT_TO_RIGHT

    /** The offset at a position packed as x (high) and y (low) float bits. */
    fun offsetForPosition(position: Long) =
        layout.getOffsetForHorizontal(lineForVertical(Float.fromBits(position.toInt())), Float.fromBits((position shr 32).toInt()))

    /** The packed range from the first to past the last character whose box [inclusion] takes in [rect]; TextSpan.ZERO if none. */
    fun rangeForRect(rect: BoundsRect, granularity: Int, inclusion: RangeInclusion): Long {
        var first = -1
        var last = -1
        for (line in lineForVertical(rect.top)..lineForVertical(rect.bottom)) {
            for (offset in layout.getLineStart(line) until layout.getLineEnd(line)) {
                val x1 = layout.getPrimaryHorizontal(offset)
                val x2 = if (offset + 1 < layout.getLineEnd(line)) layout.getPrimaryHorizontal(offset + 1) else layout.getLineRight(line)
                if (inclusion.includes(BoundsRect(minOf(x1, x2), lineTop(line), maxOf(x1, x2), lineBottom(line)), rect)) {
                    if (first < 0) first = offset
                    last = offset + 1
                }
            }
        }
        return if (first < 0) TextSpan.ZERO else RangePacking.pack(first, last)
    }

    /**
     * Draws nothing, unlike Compose's MultiParagraph.paint.
     */
    fun paint(canvas: DrawCanvas, color: Long, shadow: ShadowSpec, decoration: Decoration, drawStyle: DrawStyleSpec) {}
}

class TextLayoutOutcome(@JvmField val input: TextLayoutInput, @JvmField val paragraphs: ParagraphStack, @JvmField val size: Long) {
    fun lineStart(line: Int) = paragraphs.lineStart(line)
    fun bidiRunDirection(offset: Int) = paragraphs.bidiRunDirection(offset)
    fun paragraphDirection(offset: Int) = paragraphs.paragraphDirection(offset)
    fun getPathForRange(start: Int, end: Int): Any? = android.graphics.Path()
    /**
     * Always false, even where maxLines cuts the text off.
     */
    fun hasVisualOverflow() = false
}

interface VisualTransformationHandle

/** OffsetMapping between a text and its transformed form of the given lengths. */
class FixedOffsetMapping(@JvmField val originalLength: Int, @JvmField val transformedLength: Int, kind: Byte) {
    fun originalToTransformed(offset: Int) = offset.coerceIn(0, transformedLength)
    fun transformedToOriginal(offset: Int) = offset.coerceIn(0, originalLength)
}

class TransformedTextValue(@JvmField val text: AnnotatedText, @JvmField val offsetMapping: FixedOffsetMapping)
