/*
 * Collects static helpers for a Compose-based Android UI, plus a small abstract base class that
 * does null-aware equality. The largest path is TapTarget: it keeps its state and animatables in
 * the composer's remembered values and measures the title and description through
 * rememberTextLayout. It then places the text box above or below the target, sizes the background
 * and highlight circles, and starts the animations through LaunchFourAnimations or
 * LaunchThreeAnimations. TapTargetCanvas receives all of this to draw and to handle pointer input.
 * Each composable here runs between startRestartGroup and endRestartGroup, builds a dirty bit mask
 * from composer change checks to choose between running and skipping, and stores a restart block
 * for later recomposition. The remaining helpers work on arrays, lists, bundles, coroutine scopes,
 * MIME types, capacity growth and text offset checks.
 */
package unnamed

import android.adservices.topics.GetTopicsResponse
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.AnchoredDragFinishedSignal
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Abstract base for value comparison and state hooks: subclasses supply applyState, isEqual and
 * hashOf, while valuesEqual handles identity and null cases before delegating to isEqual.
 */
public abstract class ComposeUtils {

    public constructor()

    public constructor(i: Int)

    /**
     * Does nothing by default; subclasses override it to react to the flag.
     */
    public open fun onStateChanged(flag: Boolean) {}

    /**
     * Identity is checked first, so two nulls or the same instance give true without calling
     * isEqual; exactly one null gives false; isEqual only ever sees two non-null values that are
     * distinct references.
     */
    public open fun valuesEqual(a: Any?, b: Any?): Boolean =
        when {
            (a === b) ->
                true

            (a != null && b != null) ->
                isEqual(a, b)

            else ->
                false
        }

    public abstract fun applyState(flag: Boolean)

    public abstract fun isEqual(a: Any?, b: Any?): Boolean

    public abstract fun hashOf(value: Any?): Int

    public companion object {
        /** A tooltip: its title over its text. */
        @JvmStatic
        public fun tooltip(content: TooltipContent, onDismiss: ScopeProvider?, composer: Composer, changed: Int) {
            // The title is drawn first and in bold, with the body text after it in the same linear
            // container; the composer is passed straight through to each child call.
            Ui.linear(composer, true, null) {
                Ui.text(composer, content.title, null, weight = TextWeight.BOLD)
                Ui.text(composer, content.text, null)
            }
        }

        /**
         * Wraps the context with kotlinx's CoroutineScope factory, which adds a Job when the
         * context has none.
         */
        @JvmStatic
        public fun scopeOf(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

        /**
         * Forwards to scopeOf, so both functions return the same kind of scope for the same
         * context.
         */
        @JvmStatic
        public fun createScope(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = scopeOf(context)

        @JvmField
        public val COMMON_LAMBDA: CommonLambdaSet = CommonLambdaSet(4.toByte())

        @JvmField
        public val PROVIDER_HOLDER: CompositionLocal = CompositionLocal(ProviderLambdaSet(15.toByte()))

        @JvmField
        public val SINGLETON_CONTENT: ComposableLambdaHolder =
            ComposableLambdaHolder(-450253423, false, SingletonContentBody(16.toByte()))

        @JvmField
        public val SINGLETON_ALT_CONTENT: ComposableLambdaHolder =
            ComposableLambdaHolder(364634132, false, SingletonAltContentBody(20.toByte()))

        @JvmField
        public val REMOVED_TASK: NamedSymbol = NamedSymbol("REMOVED_TASK", 3.toByte())

        @JvmField
        public val CLOSED_EMPTY: NamedSymbol = NamedSymbol("CLOSED_EMPTY", 3.toByte())

        /**
         * A fresh Any instance, so it equals nothing but itself and can serve as a marker that no
         * real value can match.
         */
        @JvmField
        public val SENTINEL: Any = Any()

        @JvmField
        public val ZERO_OFFSET_MAPPING: FixedOffsetMapping = FixedOffsetMapping(0, 0, 3.toByte())

        @JvmField
        public val SHARED_LAMBDA: SharedLambdaSet = SharedLambdaSet(18.toByte())

        @JvmField
        public val STATIC_LAMBDA: StaticLambdaSet = StaticLambdaSet(12.toByte())

        /**
         * Walks the context chain: an Activity is returned at once, each ContextWrapper is
         * unwrapped through baseContext, and the first context that is neither ends the walk with
         * null.
         */
        @JvmStatic
        public fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (true) {
                when (current) {
                    is Activity -> return current
                    is ContextWrapper -> current = current.baseContext
                    else -> return null
                }
            }
        }

        /**
         * Returns -1 for an empty list, so loops running from 0 up to this value do nothing when
         * the list is empty.
         */
        @JvmStatic
        public fun lastIndex(list: List<*>): Int =
            list.size - 1

        /**
         * Reads a 5-bit field starting at bit shift, giving a result from 0 to 31; for example,
         * value 96 (binary 1100000) with shift 5 gives 3.
         */
        @JvmStatic
        public fun extractBits(value: Int, shift: Int): Int =
            (value shr shift) and 0x1f

        /**
         * Returns a new array two slots longer with key and value placed at index and index + 1;
         * for example, [k0, v0, k1, v1] with index 2 becomes [k0, v0, key, value, k1, v1]. The
         * index must be from 0 to array.size, or copyInto throws.
         */
        @JvmStatic
        public fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> =
            arrayOfNulls<Any?>(array.size + 2).apply {
                // Copies the part before index unchanged, then shifts the rest right by two so the
                // gap at index and index + 1 is left for the new pair.
                array.copyInto(this, 0, 0, index)
                array.copyInto(this, index + 2, index, array.size)
                this[index] = key
                this[index + 1] = value
            }

        /**
         * Reads the Job element from the scope's context and reports its state.
         */
        @JvmStatic
        public fun isJobActive(scope: CoroutineScope): Boolean =
            when (val job = scope.scopeContext().get(JobKeys.JOB) as kotlinx.coroutines.Job?) {
                // A scope with no job is treated as active; with a job, the result is what
                // isActive reports.
                null -> true
                else -> job.isActive
            }

        /**
         * Returns an immutable one-element list; set, add and remove on it throw
         * UnsupportedOperationException.
         */
        @JvmStatic
        public fun singleItemList(element: Any?): List<Any?> =
            Collections.singletonList(element)

        @JvmStatic
        public fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

        /**
         * An empty vararg gives the shared EmptyListObject instance; otherwise the result is an
         * asList view backed by the vararg array, not a copy of it.
         */
        @JvmStatic
        public fun listOf(vararg elements: Any?): List<Any?> =
            if (elements.isNotEmpty()) {
                elements.asList()
            } else {
                EmptyListObject.INSTANCE
            }

        /**
         * Builds ClipData for a share intent so the intent carries its text, HTML text and every
         * Uri; the list must hold at least one element, because index 0 is read without a check.
         */
        @JvmStatic
        public fun setShareClip(intent: Intent, arrayList: ArrayList<*>) {
            val text = intent.getCharSequenceExtra("android.intent.extra.TEXT")
            val htmlText = intent.getStringExtra("android.intent.extra.HTML_TEXT")
            // The first ClipData item carries the text extra, the HTML text extra and the first
            // Uri together, and the intent's MIME type is the only type listed in the ClipData
            // description.
            val clipData = ClipData(null, arrayOf(intent.type), ClipData.Item(text, htmlText, null, arrayList[0] as Uri?))
            // Starts at 1 because the first Uri already went into the first item; each later Uri
            // gets its own Uri-only item.
            for (index in 1 until arrayList.size) {
                val uri = arrayList[index] as Uri?
                clipData.addItem(ClipData.Item(uri))
            }

            // The clip data replaces any the intent already had, and addFlags then sets flag bit 1
            // on top of the intent's existing flags.
            intent.clipData = clipData
            intent.addFlags(1)
        }

        /**
         * An empty vararg gives a new empty ArrayList; otherwise the elements are copied into a
         * new ArrayList through ArrayCollectionView.
         */
        @JvmStatic
        public fun mutableListOf(vararg elements: Any?): ArrayList<Any?> =
            if (elements.isEmpty()) {
                ArrayList()
            } else {
                ArrayList(ArrayCollectionView(elements, true))
            }

        /**
         * Accumulates values under one slot: null returns value alone, an existing ArrayList gets
         * value appended and the same list returned, and any other single value becomes a new list
         * [key, value] with capacity 4.
         */
        @JvmStatic
        public fun appendValue(key: Any?, value: Any?): Any? =
            if (key == null) {
                value
            } else if (key is ArrayList<*>) {
                (key as ArrayList<Any?>).also { it.add(value) }
            } else {
                ArrayList<Any?>(4).also { list ->
                    list.add(key)
                    list.add(value)
                }
            }

        /**
         * Measures styled text under the given constraints and reuses the result across
         * compositions: it re-lays out only when the text, the constraints or one of the checked
         * style fields has changed, and it first tries the measurer's layout cache before doing a
         * fresh layout.
         */
        @JvmStatic
        public fun rememberTextLayout(
            styledText: StyledLabel,
            measurer: TextMeasurerHandle,
            constraints: Long,
            composer: ComposerHandle
        ): TextLayoutOutcome {
            val text = styledText.text
            val style = styledText.style
            val color = style.color()
            val spanStyle = style.spanStyle
            val fontSize = spanStyle.fontSize
            val fontWeight = spanStyle.fontWeight
            val paragraphStyle = style.paragraphStyle
            val textAlign = paragraphStyle.textAlign
            val lineHeight = paragraphStyle.lineHeight
            val fontFamily = spanStyle.fontFamily
            val decoration = spanStyle.textDecoration
            val fontStyle = spanStyle.fontStyle
            val letterSpacing = spanStyle.letterSpacing
            // Kotlin's Boolean or does not short-circuit, so every changed call runs on each pass
            // and the composer sees the same sequence of checks each time, even after one check
            // has already reported a change.
            val inputsChanged = composer.changed(text) or composer.changedLong(constraints) or
                composer.changedLong(color) or composer.changedLong(fontSize) or composer.changed(fontWeight) or
                composer.changedInt(textAlign) or composer.changedLong(lineHeight) or composer.changed(fontFamily) or
                composer.changed(decoration) or composer.changed(fontStyle) or composer.changedLong(letterSpacing)
            var remembered = composer.rememberedValue()
            // A layout is computed on the first composition, when the remembered value is still
            // the EMPTY marker, or when any checked input differs from the last pass; otherwise
            // the earlier TextLayoutOutcome is returned unchanged.
            if (inputsChanged || remembered === ComposerMarkers.EMPTY) {
                val annotatedText = AnnotatedText(text)
                // The style given to the layout is rebuilt from the same color, span and paragraph
                // fields that were change-checked above, so a change in any of them leads to a new
                // layout.
                val layoutStyle = TextStyleSpec(
                    style.color(),
                    spanStyle.fontSize,
                    spanStyle.fontWeight,
                    spanStyle.fontStyle,
                    spanStyle.fontFamily,
                    spanStyle.letterSpacing,
                    spanStyle.textDecoration,
                    paragraphStyle.textAlign,
                    paragraphStyle.lineHeight,
                    16609104
                )
                var layoutConstraints = constraints
                if ((0x7bc and 0x40) != 0) {
                    layoutConstraints = ConstraintsMath.createWithDefaults(0, 0, 0, 0, 15)
                }
                val layoutDirection = measurer.layoutDirection
                val density = measurer.density
                val fontResolver = measurer.fontResolver
                val cache = measurer.layoutCache
                val placeholders = EmptyListObject.INSTANCE
                // The layout input bundles the text, style, the shared empty placeholder list,
                // density, layout direction, font resolver and constraints; it also serves as the
                // cache key below.
                val input = TextLayoutInput(
                    annotatedText, layoutStyle, placeholders, Int.MAX_VALUE, true, 1,
                    density, layoutDirection, fontResolver, layoutConstraints
                )
                var cached: TextLayoutOutcome? = null
                // With no cache on the measurer, every recomputation lays the text out from
                // scratch.
                if (cache != null) {
                    val key = LayoutCacheKey(input)
                    // An LRU cache, when present, is looked up by key; otherwise only a single
                    // last key and result pair is compared, so only an immediately repeated input
                    // can be found there.
                    val lruCache = cache.lruCache as LruCacheHandle?
                    val candidate: TextLayoutOutcome? =
                        if (lruCache != null) {
                            lruCache.get(key) as TextLayoutOutcome?
                        } else if (cache.lastKey as LayoutCacheKey? == key) {
                            cache.lastResult as TextLayoutOutcome?
                        } else {
                            null
                        }
                    // A cached layout whose paragraph intrinsics report stale fonts is ignored, so
                    // font changes force a fresh layout instead of reusing old measurements.
                    if (candidate != null && !candidate.paragraphs.intrinsics.hasStaleFonts()) {
                        cached = candidate
                    }
                }
                val result: TextLayoutOutcome
                if (cached != null) {
                    val paragraphs = cached.paragraphs
                    // Ceils the cached paragraph width and height and packs width into the high 32
                    // bits and height into the low 32 bits, then constrains that size; for
                    // example, 120.2 by 33.5 becomes (121 shl 32) or 34 before constraining.
                    val size = ConstraintsMath.constrain(
                        layoutConstraints,
                        (ceil(paragraphs.width).toInt().toLong() shl 32) or
                            (ceil(paragraphs.height).toInt().toLong() and 0xffffffffL)
                    )
                    // A cache hit still yields a new TextLayoutOutcome that carries the current
                    // input, so its size always reflects the current constraints.
                    result = TextLayoutOutcome(input, paragraphs, size)
                } else {
                    val resolvedStyle = RangeMath.resolveStyleDefaults(layoutStyle, layoutDirection)
                    // A fresh layout first resolves the style's defaults for the layout direction,
                    // then computes the paragraph intrinsics used for the width decision below.
                    val intrinsics = ParagraphIntrinsics(annotatedText, density, fontResolver, resolvedStyle, placeholders, true)
                    val currentWidth = ConstraintsUtils.maxWidth(layoutConstraints)
                    // widthLimit is the bounded width from the constraints, or Int.MAX_VALUE when
                    // the width is unbounded.
                    val widthLimit =
                        if (ConstraintsUtils.hasBoundedWidth(layoutConstraints)) {
                            ConstraintsUtils.maxWidthBound(layoutConstraints)
                        } else {
                            Int.MAX_VALUE
                        }
                    // When currentWidth and widthLimit differ, the layout width is the ceiled
                    // maximum intrinsic width clamped between them; for example, an intrinsic
                    // width of 250.3 with bounds 100 and 500 gives 251. When they are equal, that
                    // single value is used.
                    val fitted = ConstraintFitting.create(
                        0,
                        if (currentWidth != widthLimit) {
                            RangeMath.clampInt(ceil(intrinsics.maxIntrinsicWidth()).toInt(), currentWidth, widthLimit)
                        } else {
                            widthLimit
                        },
                        0,
                        ConstraintsUtils.minHeight(layoutConstraints)
                    )
                    // Lays out the paragraphs with the fitted constraints; the width and height
                    // are then ceiled and packed the same way as on a cache hit.
                    val paragraphs = ParagraphStack(intrinsics, fitted, Int.MAX_VALUE, 1)
                    val widthPx = ceil(paragraphs.width).toInt()
                    val size = ConstraintsMath.constrain(
                        layoutConstraints,
                        (ceil(paragraphs.height).toInt().toLong() and 0xffffffffL) or (widthPx.toLong() shl 32)
                    )
                    result = TextLayoutOutcome(input, paragraphs, size)
                    // A new layout is stored back in the LRU cache when there is one, or else
                    // overwrites the single last key and result pair.
                    if (cache != null) {
                        val lruCache = cache.lruCache as LruCacheHandle?
                        if (lruCache != null) {
                            lruCache.put(LayoutCacheKey(input), result)
                        } else {
                            cache.lastKey = LayoutCacheKey(input)
                            cache.lastResult = result
                        }
                    }
                }
                // The outcome is remembered in the composer so the next pass can return it when
                // nothing has changed.
                remembered = result
                composer.updateRememberedValue(remembered)
            }
            return remembered as TextLayoutOutcome
        }

        /**
         * Returns a new array two slots shorter with the pair at index and index + 1 removed; for
         * example, [k0, v0, k1, v1] with index 0 becomes [k1, v1]. index + 2 must not exceed the
         * size.
         */
        @JvmStatic
        public fun removeTwoAt(array: Array<Any?>, index: Int): Array<Any?> =
            arrayOfNulls<Any?>(array.size - 2).apply {
                array.copyInto(this, 0, 0, index)
                array.copyInto(this, index, index + 2, array.size)
            }

        /**
         * Returns a new array one slot shorter without the element at index; for example, [a, b,
         * c] with index 1 becomes [a, c].
         */
        @JvmStatic
        public fun removeAt(array: Array<Any?>, index: Int): Array<Any?> =
            arrayOfNulls<Any?>(array.size - 1).apply {
                array.copyInto(this, 0, 0, index)
                array.copyInto(this, index, index + 1, array.size)
            }

        /**
         * Resolves a theme attribute with reference resolution turned on and returns the filled
         * TypedValue, or null when the theme does not define the attribute.
         */
        @JvmStatic
        public fun findAttribute(theme: Resources.Theme, attributeResId: Int): TypedValue? {
            val typedValue = TypedValue()
            val resolved = theme.resolveAttribute(attributeResId, typedValue, true)
            return if (resolved) {
                typedValue
            } else {
                null
            }
        }

        /**
         * Uses the attribute only when it resolves to a boolean type, where any non-zero data
         * counts as true; a missing attribute or any other type returns fallback.
         */
        @JvmStatic
        public fun findBoolean(theme: Resources.Theme, attributeResId: Int, fallback: Boolean): Boolean {
            val typedValue = findAttribute(theme, attributeResId)
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
                typedValue.data != 0
            } else {
                fallback
            }
        }

        /**
         * Runs the drag block in a child scope through runScoped and returns Unit both on normal
         * completion and on an AnchoredDragFinishedSignal; any other exception propagates to the
         * caller.
         */
        @JvmStatic
        public suspend fun runAnchoredDrag(onFinished: Action, block: BinaryBlock): Any {
            try {
                runScoped(DragCoroutineBlock(onFinished, block, null, 1.toByte()))
            } catch (signal: AnchoredDragFinishedSignal) {
                // finishing the drag early ends the block without an error
            }
            return Unit
        }

        /**
         * Always throws ArithmeticException and never returns normally.
         */
        @JvmStatic
        public fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Formats the raw id; for example, 7 gives "PointerId(value=7)".
         */
        @JvmStatic
        public fun pointerIdToString(id: Long): String =
            "PointerId(value=$id)"

        /**
         * Accepts offsets from 0 to transformedLength inclusive, since an offset just past the
         * last character is valid; for example, offset 5 with length 4 fails, and the message
         * names the original offset and the offset it mapped to.
         */
        @JvmStatic
        public fun validateOriginalToTransformed(offset: Int, transformedLength: Int, original: Int) {
            if (!(offset >= 0 && offset <= transformedLength)) {
                Checks.fail(
                    Strings.builderWithInts(
                        "OffsetMapping.originalToTransformed returned invalid mapping: ", original, " -> ", offset,
                        " is not in range of transformed text [0, "
                    ).append(transformedLength).append("]").toString()
                )
            }
        }

        /**
         * The reverse of validateOriginalToTransformed: the mapped offset must fall in [0,
         * originalLength], with the end offset included.
         */
        @JvmStatic
        public fun validateTransformedToOriginal(offset: Int, originalLength: Int, transformed: Int) {
            if (!(offset >= 0 && offset <= originalLength)) {
                Checks.fail(
                    Strings.builderWithInts(
                        "OffsetMapping.transformedToOriginal returned invalid mapping: ", transformed, " -> ", offset,
                        " is not in range of original text [0, "
                    ).append(originalLength).append("]").toString()
                )
            }
        }

        /**
         * Grows capacity by about 1.5 times plus one, or to the next power of two covering
         * minCapacity when that is still too small; for example, old 10 and min 12 give 16, while
         * old 10 and min 40 give 16 first, then highestOneBit(39) = 32 doubled to 64.
         * Already-sufficient capacity is returned unchanged, and a negative minCapacity goes to
         * Errors.throwIllegalArgument.
         */
        @JvmStatic
        public fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity >= 0) {
                if (minCapacity <= oldCapacity) {
                    return oldCapacity
                }
                var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
                if (newCapacity < minCapacity) {
                    val highestOneBit = Integer.highestOneBit(minCapacity - 1)
                    newCapacity = highestOneBit + highestOneBit
                }
                // a negative value means the sum overflowed
                return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
            }
            Errors.throwIllegalArgument("cannot store more than Integer.MAX_VALUE elements")
            return 0
        }

        /**
         * The checks run in order and the first match wins, so a detached view reports notAttached
         * even if it is also gone; a visible, attached view with alpha above zero gives null.
         */
        @JvmStatic
        public fun getInvisibilityReason(view: View): String? =
            when {
                !view.isAttachedToWindow ->
                    "notAttached"

                view.visibility == View.GONE ->
                    "viewGone"

                view.visibility == View.INVISIBLE ->
                    "viewInvisible"

                view.visibility != View.VISIBLE ->
                    "viewNotVisible"

                view.alpha == 0f ->
                    "viewAlphaZero"

                else ->
                    null
            }

        /**
         * Picks a container MIME type from the tracks' sample types; every entry must be a
         * PendingEntry, or the cast throws.
         */
        @JvmStatic
        public fun pickMimeType(entries: ArrayList<*>): String {
            var hasAudio = false
            var bestImageMimeType: String? = null
            for (item in entries) {
                val entry = item as PendingEntry
                val format = entry.track.format
                val mimeType = format.sampleMimeType
                // Any video track ends the scan at once, so video/mp4 wins over everything else
                // regardless of list order.
                if (MimeTypeChecks.isVideo(mimeType)) {
                    return "video/mp4"
                } else if (MimeTypeChecks.isAudio(mimeType)) {
                    hasAudio = true
                } else if (MimeTypeChecks.isImage(mimeType)) {
                    // Only HEIC and AVIF images change the choice, HEIC being reported as
                    // image/heif; other image types keep the earlier choice, and a later HEIC or
                    // AVIF overwrites an earlier one. For example, [image/jpeg, image/heic] gives
                    // image/heif.
                    bestImageMimeType =
                        if (Objects.equals(mimeType, "image/heic")) {
                            "image/heif"
                        } else if (Objects.equals(mimeType, "image/avif")) {
                            "image/avif"
                        } else {
                            bestImageMimeType
                        }
                }
            }

            // Audio outranks images, so [image/avif, audio/mp4a] gives audio/mp4; with neither
            // audio nor a HEIC or AVIF image the result is application/mp4.
            return if (hasAudio) {
                "audio/mp4"
            } else if (bestImageMimeType != null) {
                bestImageMimeType
            } else {
                "application/mp4"
            }
        }

        /**
         * Starts one launched effect that drives all four animatables, rebuilding the effect block
         * only when one of them changes, and keys the effect on key.
         */
        @JvmStatic
        public fun LaunchFourAnimations(
            key: Int?,
            first: FloatAnimatable,
            second: FloatAnimatable,
            third: FloatAnimatable,
            fourth: FloatAnimatable,
            composer: ComposerHandle,
            changed: Int
        ) {
            composer.startRestartGroup(1327246727)
            // Each parameter has a 3-bit field in dirty, with key at 0xe, first at 0x70 and so on
            // in steps of three bits; a field holds the upper value (4, 32, 256, 2048 or 16384)
            // when changedInstance saw a new instance and the lower value when it saw the same
            // one.
            val dirty = changed or (if (composer.changedInstance(key)) 4 else 2) or
                (if (composer.changedInstance(first)) 32 else 16) or
                (if (composer.changedInstance(second)) 256 else 128) or
                (if (composer.changedInstance(third)) 2048 else 1024) or
                (if (composer.changedInstance(fourth)) 16384 else 8192)
            // With every parameter unchanged the fields add to 2|16|128|1024|8192 = 9362, so dirty
            // and 0x2493 equals 9362 and the body is skipped, unless bit 0 of changed is set or
            // some field says otherwise.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                // The effect block must be rebuilt when any animatable's field already holds its
                // changed value or a fresh changedInstance check reports a change; the fourth term
                // states the same test in inverted form.
                val invalid = (if ((dirty and 0x70) != 32 && !composer.changedInstance(first)) 0 else 1) or
                    (if ((dirty and 0x380) != 256 && !composer.changedInstance(second)) 0 else 1) or
                    (if ((dirty and 0x1c00) != 2048 && !composer.changedInstance(third)) 0 else 1) or
                    (if ((dirty and 0xe000) == 16384 || composer.changedInstance(fourth)) 1 else 0)
                var effect = composer.rememberedValue()
                // On the first composition the EMPTY marker also forces a block to be created, so
                // effect is never the marker when it reaches launchedEffect.
                if (invalid != 0 || effect === ComposerMarkers.EMPTY) {
                    val block = FourAnimationEffect(first, second, third, fourth, null, 1.toByte())
                    composer.updateRememberedValue(block)
                    effect = block
                }
                Effects.launchedEffect(effect as BinaryBlock, composer, key)
            } else {
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns a scope only when the composer can recompose this group; the
            // restart block stored there repeats the call with the same arguments and the original
            // changed value.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = AnimationRestart(key, first, second, third, fourth, changed, 3.toByte())
            }
        }

        /**
         * Same pattern as LaunchFourAnimations with three animatables: the effect block is rebuilt
         * when any of them changes, and the effect is keyed on key.
         */
        @JvmStatic
        public fun LaunchThreeAnimations(
            key: Int?,
            first: FloatAnimatable,
            second: FloatAnimatable,
            third: FloatAnimatable,
            composer: ComposerHandle,
            changed: Int
        ) {
            composer.startRestartGroup(96582520)
            val dirty = (if (composer.changedInstance(key)) 4 else 2) or changed or
                (if (composer.changedInstance(first)) 32 else 16) or
                (if (composer.changedInstance(second)) 256 else 128) or
                (if (composer.changedInstance(third)) 2048 else 1024)
            // With all four fields unchanged the mask gives 2|16|128|1024 = 1170, so dirty and
            // 0x493 equals 1170 and the body is skipped unless bit 0 is set.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val invalid = (if ((dirty and 0x70) != 32 && !composer.changedInstance(first)) 0 else 1) or
                    (if ((dirty and 0x380) != 256 && !composer.changedInstance(second)) 0 else 1) or
                    (if ((dirty and 0x1c00) == 2048 || composer.changedInstance(third)) 1 else 0)
                var effect = composer.rememberedValue()
                if (invalid != 0 || effect === ComposerMarkers.EMPTY) {
                    val block = ThreeAnimationEffect(first, second, third, null, 6.toByte())
                    composer.updateRememberedValue(block)
                    effect = block
                }
                Effects.launchedEffect(effect as BinaryBlock, composer, key)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ShortAnimationRestart(key, first, second, third, changed, 6.toByte())
            }
        }

        /**
         * Bit 2 of mask replaces initialVelocity with zero; both frame times start at
         * Long.MIN_VALUE and the state starts as not running.
         */
        @JvmStatic
        public fun createDefaultSpec(initialValue: Float, initialVelocity: Float, mask: Int): FloatAnimationState {
            val velocity = if ((mask and 2) != 0) 0.0f else initialVelocity
            return FloatAnimationState(
                Displacement.Center,
                initialValue,
                FloatVector(velocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )
        }

        /**
         * A context with no Job entry first gets a JobContext with a null argument added; a
         * context that already has a job is used as it is.
         */
        @JvmStatic
        public fun asScopeWithJob(context: CoroutineContext): CoroutineScope {
            val providedContext =
                if (context.get(JobKeys.JOB) == null) {
                    context.plus(JobContext(null))
                } else {
                    context
                }

            return CoroutineScope(providedContext)
        }

        /**
         * Adds the content as an overlay on the activity's decor view through a disposable effect,
         * skipping when the composer reports nothing changed.
         */
        @JvmStatic
        public fun TapTargetOverlay(content: ComposableLambdaHolder, composer: ComposerHandle, changed: Int) {
            composer.startRestartGroup(-1293127810)
            if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                val context = composer.consume(PlatformLocals.LOCAL_CONTEXT) as Context
                val activity = findActivity(context)
                // Without an activity there is no window to attach to, so the function logs, ends
                // the restart group, stores a restart block and returns before any effect is
                // registered.
                if (activity == null) {
                    Log.d("TapTarget", "Can't show overlay, activity is null")
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateBlock = OverlayRestart(content, changed, 5.toByte())
                        return
                    }
                    return
                }
                val decorView = activity.window.decorView
                val group = if (decorView is ViewGroup) decorView else null
                // The decor view must be a ViewGroup to hold a child view; otherwise it logs and
                // returns the same way as when the activity is missing.
                if (group == null) {
                    Log.d("TapTarget", "Can't show overlay, decor is null")
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateBlock = OverlayRestart(content, changed, 6.toByte())
                        return
                    }
                    return
                }
                val params = ViewGroup.LayoutParams(-1, -1)
                val inputsChanged = composer.changedInstance(context) or composer.changedInstance(group) or
                    composer.changedInstance(params)
                var effect = composer.rememberedValue()
                // The overlay effect block is remembered and rebuilt only when the context, the
                // decor group or the layout params instance is reported as changed.
                if (inputsChanged || effect === ComposerMarkers.EMPTY) {
                    effect = OverlayEffect(context, group, params, content, 8.toByte())
                    composer.updateRememberedValue(effect)
                }
                val block = effect as UnaryBlock
                // The effect is keyed on Unit, so only the remembered block decides what the
                // disposable effect runs.
                Effects.disposableEffect(Unit, block, composer)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = OverlayRestart(content, changed, 7.toByte())
            }
        }

        /**
         * Fills in theme defaults for the tooltip's colors, title and action, then delegates to
         * Tooltip; the title lambda built here is tied to index.
         */
        @JvmStatic
        public fun DefaultTooltip(
            index: Int,
            modifier: ModifierChain,
            containerColor: Long,
            contentColor: Long,
            title: TernaryBlock,
            action: BinaryBlock,
            content: ComposableLambdaHolder,
            composer: ComposerHandle,
            changed: Int
        ) {
            composer.startRestartGroup(-1012974221)
            val dirty = changed or (if (composer.changedInt(index)) 4 else 2) or 0x364b0
            var resolvedContainer = containerColor
            var resolvedContent = contentColor
            val resolvedModifier: ModifierChain
            val resolvedTitle: TernaryBlock
            val resolvedAction: BinaryBlock
            if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
                composer.startDefaults()
                // When bit 0 of changed is set and the composer says defaults are still valid, the
                // caller's modifier, colors, title and action are kept as they are.
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    resolvedModifier = modifier
                    resolvedTitle = title
                    resolvedAction = action
                } else {
                    // Otherwise both colors come from the theme's container roles, the title
                    // becomes a remembered lambda over index, and the action and modifier take
                    // their default values.
                    resolvedContainer = ThemeColors.colorFor(ColorRoles.CONTAINER, composer)
                    resolvedContent = ThemeColors.colorFor(ColorRoles.ON_CONTAINER, composer)
                    val titleLambda = RuntimeHelpers.rememberComposableLambda(1338273762, TooltipTitle(index), composer)
                    val defaultAction = TooltipDefaults.ACTION
                    val emptyModifier = ModifierRoot
                    resolvedAction = defaultAction
                    resolvedModifier = emptyModifier
                    resolvedTitle = titleLambda
                }
                composer.endDefaults()
                Tooltip(resolvedModifier, resolvedContainer, resolvedContent, resolvedTitle, resolvedAction, content, composer, 224262)
            } else {
                // When skipped, the passed values are carried into the restart block so a later
                // recomposition starts from the same arguments.
                composer.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedTitle = title
                resolvedAction = action
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TooltipRestart(
                    index, resolvedModifier, resolvedContainer, resolvedContent,
                    resolvedTitle, resolvedAction, content, changed
                )
            }
        }

        /**
         * Draws the tooltip as a surface whose semantics wrap modifier, with a remembered body
         * lambda that composes content, action and title.
         */
        @JvmStatic
        public fun Tooltip(
            modifier: ModifierChain,
            containerColor: Long,
            contentColor: Long,
            title: TernaryBlock,
            action: BinaryBlock,
            content: ComposableLambdaHolder,
            composer: ComposerHandle,
            changed: Int
        ) {
            composer.startRestartGroup(1955286154)
            var dirty: Int
            // Each parameter is checked with the composer only when the caller left its field in
            // changed at zero; a non-zero field means the caller already knows whether that value
            // changed, and the check is skipped.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedLong(containerColor)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedLong(contentColor)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(title)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(action)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 131072 else 65536)
            }
            // 0x12492 is 74898, the sum of the unchanged values for all six fields; when every
            // field reports unchanged and bit 0 is clear, the body is skipped.
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                val semanticsModifier = SemanticsModifiers.semantics(modifier, false, SemanticsBlock(23.toByte()))
                val body = RuntimeHelpers.rememberComposableLambda(830280655, TooltipBody(content, action, title), composer)
                // Shifting dirty left by 3 moves the container and content color fields from 0x70
                // and 0x380 to 0x380 and 0x1c00, which line up with the third and fourth arguments
                // of Surfaces.surface.
                val shifted = dirty shl 3
                Surfaces.surface(
                    semanticsModifier, null, containerColor, contentColor, 0.0f, 0.0f, null, body, composer,
                    (shifted and 0x380) or 0xc00000 or (shifted and 0x1c00), 114
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TooltipRestart(modifier, containerColor, contentColor, title, action, content, changed)
            }
        }

        /**
         * Shows a tap-target highlight around spec.target: it keeps dismiss flags, an idle flag
         * and four animatables in remembered values, places the title and description box next to
         * the target, computes the circle radii and passes everything to TapTargetCanvas.
         */
        @JvmStatic
        public fun TapTarget(spec: TapTargetSpec, onDismiss: Action, composer: ComposerHandle, changed: Int) {
            // activeKey turns spec.active into 1 or 0 and is later used as the effect key for the
            // animations and as the pointer input key in the canvas.
            val activeKey = if (spec.active) 1 else 0
            val target = spec.target
            composer.startRestartGroup(1940670693)
            val dirty = changed or (if (composer.changed(spec)) 4 else 2) or
                (if (composer.changedInstance(onDismiss)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val density = composer.consume(UiLocals.LOCAL_DENSITY) as DensityHandle
                val configurationLocal: CompositionLocalKey = PlatformLocals.LOCAL_CONFIGURATION
                // Screen width and height in pixels are the configuration's dp sizes times the
                // density factor; for example, 411 dp at density 2 gives 822 px.
                val screenWidthDp = (composer.consume(configurationLocal) as Configuration).screenWidthDp.toFloat()
                val screenWidth = density.density() * screenWidthDp
                val screenHeightDp = (composer.consume(configurationLocal) as Configuration).screenHeightDp.toFloat()
                val screenHeight = density.density() * screenHeightDp
                // width in the high 32 bits, height in the low 32 bits
                val screenSize = (screenWidth.toRawBits().toLong() shl 32) or
                    (screenHeight.toRawBits().toLong() and 0xffffffffL)
                // rememberedValue reads the composer's remembered values in call order, so every
                // remember block below must run in the same order on every composition, including
                // on the first one.
                var centerStateValue = composer.rememberedValue()
                val empty: EmptyMarker = ComposerMarkers.EMPTY
                if (centerStateValue === empty) {
                    // The target center state starts at packed 0, which unpacks to 0f for both x
                    // and y until something sets it.
                    centerStateValue = StateFactory.mutableState(PackedOffset(0L))
                    composer.updateRememberedValue(centerStateValue)
                }
                val centerState = centerStateValue as MutableValue
                // specBits is spec's own 3-bit field; it equals 4 only when the
                // composer.changed(spec) check above flagged a change.
                val specBits = dirty and 0xe
                // The center provider and the cached radius are rebuilt only when spec is flagged
                // as changed, so a target whose size changes without a new spec keeps its old
                // radius.
                val providerInvalid = if (specBits != 4) 0 else 1
                var providerValue = composer.rememberedValue()
                if (providerInvalid != 0 || providerValue === empty) {
                    providerValue = TargetCenterProvider(spec, centerState, 18.toByte())
                    composer.updateRememberedValue(providerValue)
                }
                val centerProvider = providerValue as Action
                val radiusInvalid = if (specBits != 4) 0 else 1
                var radiusValue = composer.rememberedValue()
                if (radiusInvalid != 0 || radiusValue === empty) {
                    // The target's size is packed with width in the high 32 bits and height in the
                    // low 32 bits, and the larger of the two sides is remembered.
                    radiusValue = Math.max((target.size() shr 32).toInt(), (target.size() and 0xffffffffL).toInt())
                    composer.updateRememberedValue(radiusValue)
                }
                // Integer division halves the largest side before it becomes a float, so 101 gives
                // 50f; the outer radius then adds 20 dp converted to pixels.
                val targetRadius = ((radiusValue as Number).toInt() / 2).toFloat()
                val outerRadius = density.toPx(20.0f) + targetRadius
                var backgroundCellValue = composer.rememberedValue()
                // The two float cells are created once and then rewritten on every composition
                // with the radii computed further down.
                if (backgroundCellValue === empty) {
                    backgroundCellValue = FloatCell(0.0f)
                    composer.updateRememberedValue(backgroundCellValue)
                }
                val backgroundCell = backgroundCellValue as FloatCell
                var highlightCellValue = composer.rememberedValue()
                if (highlightCellValue === empty) {
                    highlightCellValue = FloatCell(0.0f)
                    composer.updateRememberedValue(highlightCellValue)
                }
                val highlightCell = highlightCellValue as FloatCell
                // idleState starts as true; the two pending flags start as false and record which
                // dismiss path was taken.
                var idleValue = composer.rememberedValue()
                if (idleValue === empty) {
                    idleValue = StateFactory.mutableState(true)
                    composer.updateRememberedValue(idleValue)
                }
                val idleState = idleValue as MutableValue
                var primaryValue = composer.rememberedValue()
                if (primaryValue === empty) {
                    primaryValue = StateFactory.mutableState(false)
                    composer.updateRememberedValue(primaryValue)
                }
                val primaryPending = primaryValue as MutableValue
                var secondaryValue = composer.rememberedValue()
                if (secondaryValue === empty) {
                    secondaryValue = StateFactory.mutableState(false)
                    composer.updateRememberedValue(secondaryValue)
                }
                val secondaryPending = secondaryValue as MutableValue
                var firstValue = composer.rememberedValue()
                if (firstValue === empty) {
                    firstValue = AnimatableFactory.create(0.0f)
                    composer.updateRememberedValue(firstValue)
                }
                val firstAnim = firstValue as FloatAnimatable
                var secondValue = composer.rememberedValue()
                if (secondValue === empty) {
                    secondValue = AnimatableFactory.create(0.0f)
                    composer.updateRememberedValue(secondValue)
                }
                val secondAnim = secondValue as FloatAnimatable
                var thirdValue = composer.rememberedValue()
                if (thirdValue === empty) {
                    thirdValue = AnimatableFactory.create(0.0f)
                    composer.updateRememberedValue(thirdValue)
                }
                val thirdAnim = thirdValue as FloatAnimatable
                var fourthValue = composer.rememberedValue()
                if (fourthValue === empty) {
                    fourthValue = AnimatableFactory.create(0.0f)
                    composer.updateRememberedValue(fourthValue)
                }
                val fourthAnim = fourthValue as FloatAnimatable
                // A pending primary dismiss fires spec.onPrimaryDismiss once and the flag is then
                // cleared, so the callback does not fire again on the next recomposition.
                if (primaryPending.getValue() as Boolean) {
                    spec.onPrimaryDismiss.invoke()
                    primaryPending.setValue(false)
                }
                // The dismiss completes only when the target is not idle and both the first and
                // second animatables sit at exactly 0f; idle is then restored, a pending secondary
                // callback fires once and onDismiss is called.
                if (!(idleState.getValue() as Boolean) && (firstAnim.currentValue() as Number).toFloat() == 0.0f &&
                    (secondAnim.currentValue() as Number).toFloat() == 0.0f
                ) {
                    idleState.setValue(true)
                    if (secondaryPending.getValue() as Boolean) {
                        spec.onSecondaryDismiss.invoke()
                        secondaryPending.setValue(false)
                    }
                    onDismiss.invoke()
                }
                // While idle all four animatables are driven; otherwise only the first, second and
                // fourth go to LaunchThreeAnimations, and the third is not passed. Each branch
                // sits in its own replace group, so switching between them does not mix their
                // remembered values.
                if (idleState.getValue() as Boolean) {
                    composer.startReplaceGroup(-31644051)
                    LaunchFourAnimations(activeKey, firstAnim, secondAnim, thirdAnim, fourthAnim, composer, 37440)
                    composer.endReplaceGroup(false)
                } else {
                    composer.startReplaceGroup(-31336593)
                    LaunchThreeAnimations(activeKey, firstAnim, secondAnim, fourthAnim, composer, 4672)
                    composer.endReplaceGroup(false)
                }
                // The text box is at most 360 dp wide and keeps 40 dp margins to the screen edges
                // and to the target, all converted to pixels.
                val maxContentWidth = density.toPx(360.0f)
                val horizontalMargin = density.toPx(40.0f)
                val verticalMargin = density.toPx(40.0f)
                val insetsViews: WeakHashMap<*, *> = InsetsRegistry.VIEWS
                val systemInsets: InsetsValue = Displacement.insetsHolder(composer).systemBars
                val topInset = systemInsets.current().top
                val bottomInset = systemInsets.current().bottom
                val screenWidthBits = (screenSize shr 32).toInt()
                // The box width is the smaller of the screen width and the 360 dp limit, minus
                // both side margins; for example, 822 px at density 2 gives min(822, 720) - 160 =
                // 560.
                val contentWidth = Math.min(Float.fromBits(screenWidthBits), maxContentWidth) - horizontalMargin * 2.0f
                val widthPx = contentWidth.toInt()
                // A negative width, as on a screen narrower than both margins, goes to
                // Requirements.fail before any text is measured.
                if (widthPx < 0) {
                    Requirements.fail("width must be >= 0")
                }
                // Both width arguments are widthPx, so the title and the description are each
                // measured at exactly the box width.
                val textConstraints = ConstraintsMath.create(widthPx, widthPx, 0, Int.MAX_VALUE)
                val measurer = TextMeasurers.remember(composer)
                val titleLayout = rememberTextLayout(spec.title, measurer, textConstraints, composer)
                val descriptionLayout = rememberTextLayout(spec.description, measurer, textConstraints, composer)
                // Each layout's height is the low 32 bits of its packed size; the box height is
                // the two heights added together plus a 2 dp gap.
                val titleHeight = (titleLayout.size and 0xffffffffL).toInt()
                val textHeight = ((descriptionLayout.size and 0xffffffffL).toInt() + titleHeight).toFloat()
                val contentHeight = density.toPx(2.0f) + textHeight
                val contentSize = (contentWidth.toRawBits().toLong() shl 32) or
                    (contentHeight.toRawBits().toLong() and 0xffffffffL)
                val center = (centerProvider.invoke() as PackedOffset).packed
                val centerXBits = (center shr 32).toInt()
                val centerX = Float.fromBits(centerXBits)
                val contentWidthBits = (contentSize shr 32).toInt()
                // leftOfCenter puts the box's right edge at the target center but never nearer the
                // screen edge than the margin; for example, centerX 700 and width 560 give
                // max(140, 80) = 140.
                val leftOfCenter = Math.max(centerX - Float.fromBits(contentWidthBits), horizontalMargin)
                val centerXAgain = Float.fromBits(centerXBits)
                // rightOfCenter starts the box at the target center, or pulls it back so that its
                // right edge stops one margin short of the screen edge.
                val rightOfCenter =
                    if (Float.fromBits(contentWidthBits) + centerXAgain > Float.fromBits(screenWidthBits) - horizontalMargin) {
                        Float.fromBits(screenWidthBits) - horizontalMargin - Float.fromBits(contentWidthBits)
                    } else {
                        centerXAgain
                    }
                val minTop = topInset + verticalMargin
                // leftOfCenter is used whenever it is above zero; rightOfCenter is used only when
                // leftOfCenter is zero or less.
                val left = if (!(leftOfCenter > 0.0f)) rightOfCenter else leftOfCenter
                val maxBottom = Float.fromBits((screenSize and 0xffffffffL).toInt()) - bottomInset - verticalMargin
                val centerYBits = (center and 0xffffffffL).toInt()
                // The box goes above the target when it still starts at or below minTop, and below
                // it otherwise; for example, centerY 800, outer radius 60 and box height 200 give
                // 800 - 60 - 200 - 40 = 500 above.
                val aboveBase = Float.fromBits(centerYBits) - outerRadius
                val contentHeightBits = (contentSize and 0xffffffffL).toInt()
                val above = aboveBase - Float.fromBits(contentHeightBits) - verticalMargin
                val below = Float.fromBits(centerYBits) + outerRadius + verticalMargin
                // The chosen top is clamped between minTop and the lowest top that keeps the
                // bottom clear of the bottom inset and margin; the upper bound never drops below
                // minTop, so a box taller than the space starts at minTop.
                val top = RangeMath.clampFloat(
                    if (!(above >= minTop)) below else above,
                    minTop,
                    Math.max(minTop, maxBottom - Float.fromBits(contentHeightBits))
                )
                // The box offset is packed like the other sizes, with the left edge in the high 32
                // bits and the top in the low 32 bits; the four edges of the bounds rectangle are
                // read back from it.
                val contentOffset = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val offsetXBits = (contentOffset shr 32).toInt()
                val offsetYBits = (contentOffset and 0xffffffffL).toInt()
                val leftEdge = Float.fromBits(offsetXBits)
                val topEdge = Float.fromBits(offsetYBits)
                val rightEdge = Float.fromBits(offsetXBits) + contentWidth
                val bottomEdge = Float.fromBits(offsetYBits) + contentHeight
                val bounds = BoundsRect(leftEdge, topEdge, rightEdge, bottomEdge)
                // The distance from the target center to each corner of the box is measured, in
                // the order top-left, top-right, bottom-left, bottom-right.
                val topLeftDistance = MathUtils.distanceBetween(bounds.topLeft(), (centerProvider.invoke() as PackedOffset).packed)
                val topRightDistance = MathUtils.distanceBetween(
                    (rightEdge.toRawBits().toLong() shl 32) or (topEdge.toRawBits().toLong() and 0xffffffffL),
                    (centerProvider.invoke() as PackedOffset).packed
                )
                val leftBits = leftEdge.toRawBits().toLong()
                val distances = floatArrayOf(
                    topLeftDistance,
                    topRightDistance,
                    MathUtils.distanceBetween(
                        (bottomEdge.toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32),
                        (centerProvider.invoke() as PackedOffset).packed
                    ),
                    MathUtils.distanceBetween(bounds.bottomRight(), (centerProvider.invoke() as PackedOffset).packed)
                )
                // The loop keeps the largest of the four corner distances, reading indexes 0
                // through 3.
                var farthest = distances[0]
                var cornerIndex = 1
                while (true) {
                    farthest = Math.max(farthest, distances[cornerIndex])
                    if (cornerIndex == 3) {
                        break
                    }
                    cornerIndex++
                }
                // The background circle reaches 40 dp past the farthest corner, so a circle around
                // the target center always contains the whole text box.
                backgroundCell.set(density.toPx(40.0f) + farthest)
                // The highlight radius is twice the outer radius but never larger than the
                // background radius.
                highlightCell.set(Math.min(outerRadius * 2.0f, backgroundCell.get()))
                val backgroundRadius = backgroundCell.get()
                val highlightRadius = highlightCell.get()
                var onPrimaryValue = composer.rememberedValue()
                if (onPrimaryValue === empty) {
                    // Both dismiss setters are created once and receive their own pending flag
                    // together with the shared idle state.
                    onPrimaryValue = DismissFlagSetter(primaryPending, idleState, 0.toByte())
                    composer.updateRememberedValue(onPrimaryValue)
                }
                val onPrimary = onPrimaryValue as Action
                var onSecondaryValue = composer.rememberedValue()
                if (onSecondaryValue === empty) {
                    onSecondaryValue = DismissFlagSetter(secondaryPending, idleState, 1.toByte())
                    composer.updateRememberedValue(onSecondaryValue)
                }
                val onSecondary = onSecondaryValue as Action
                // Each animatable's setter action is rebuilt only when changedInstance reports a
                // different animatable instance.
                val firstChanged = composer.changedInstance(firstAnim)
                var firstSetterValue = composer.rememberedValue()
                if (firstChanged || firstSetterValue === empty) {
                    firstSetterValue = AnimatableSetter(firstAnim, 3.toByte())
                    composer.updateRememberedValue(firstSetterValue)
                }
                val firstProgress = firstSetterValue as Action
                val secondChanged = composer.changedInstance(secondAnim)
                var secondSetterValue = composer.rememberedValue()
                if (secondChanged || secondSetterValue === empty) {
                    secondSetterValue = AnimatableSetter(secondAnim, 0.toByte())
                    composer.updateRememberedValue(secondSetterValue)
                }
                val secondProgress = secondSetterValue as Action
                val thirdChanged = composer.changedInstance(thirdAnim)
                var thirdSetterValue = composer.rememberedValue()
                if (thirdChanged || thirdSetterValue === empty) {
                    thirdSetterValue = AnimatableSetter(thirdAnim, 1.toByte())
                    composer.updateRememberedValue(thirdSetterValue)
                }
                val thirdProgress = thirdSetterValue as Action
                val fourthChanged = composer.changedInstance(fourthAnim)
                var fourthSetterValue = composer.rememberedValue()
                if (fourthChanged || fourthSetterValue === empty) {
                    fourthSetterValue = AnimatableSetter(fourthAnim, 2.toByte())
                    composer.updateRememberedValue(fourthSetterValue)
                }
                // Everything measured above goes to TapTargetCanvas; the changed argument includes
                // specBits, so the canvas learns whether spec was flagged as changed here.
                TapTargetCanvas(
                    spec, onPrimary, onSecondary, centerProvider, firstProgress, secondProgress, thirdProgress,
                    fourthSetterValue as Action, outerRadius, backgroundRadius, highlightRadius, contentOffset,
                    titleLayout, descriptionLayout, bounds, composer, 0x1b8 or specBits
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TapTargetRestart(spec, onDismiss, changed, 28.toByte())
            }
        }

        /**
         * Draws the tap target on a full-size canvas, with semantics and pointer handling built
         * from remembered blocks; each block is rebuilt only when its own inputs are flagged as
         * changed.
         */
        @JvmStatic
        public fun TapTargetCanvas(
            spec: TapTargetSpec,
            onPrimary: Action,
            onSecondary: Action,
            centerProvider: Action,
            firstProgress: Action,
            secondProgress: Action,
            thirdProgress: Action,
            fourthProgress: Action,
            outerRadius: Float,
            backgroundRadius: Float,
            highlightRadius: Float,
            contentOffset: Long,
            titleLayout: TextLayoutOutcome,
            descriptionLayout: TextLayoutOutcome,
            bounds: BoundsRect,
            composer: ComposerHandle,
            changed: Int
        ) {
            composer.startRestartGroup(1089213209)
            // Parameters are checked at their field positions in dirty, for example 0x70000000 for
            // backgroundRadius with 536870912 for changed; onPrimary and onSecondary get no check
            // here, so their fields keep whatever the caller passed.
            val dirty = changed or (if (composer.changedInstance(spec)) 4 else 2) or
                (if (composer.changedInstance(centerProvider)) 2048 else 1024) or
                (if (composer.changedInstance(firstProgress)) 16384 else 8192) or
                (if (composer.changedInstance(secondProgress)) 131072 else 65536) or
                (if (composer.changedInstance(thirdProgress)) 1048576 else 524288) or
                (if (composer.changedInstance(fourthProgress)) 8388608 else 4194304) or
                (if (composer.changedFloat(outerRadius)) 67108864 else 33554432) or
                (if (composer.changedFloat(backgroundRadius)) 536870912 else 268435456)
            // Parameters after backgroundRadius go into a second mask, dirty1, which starts again
            // at the lowest field with highlightRadius.
            val dirty1 = 0x1200 or (if (composer.changedFloat(highlightRadius)) 4 else 2) or
                (if (composer.changedLong(contentOffset)) 32 else 16) or
                (if (composer.changedInstance(titleLayout)) 256 else 128) or
                (if (composer.changedInstance(descriptionLayout)) 2048 else 1024) or
                (if (composer.changed(bounds)) 16384 else 8192)
            // The body runs when bit 0 is set or when either mask holds a field that differs from
            // the unchanged pattern, 306783378 for dirty and 9362 for dirty1.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x2493) != 9362)) {
                val fillModifier: FillModifier = SizeModifiers.FILL_MAX_SIZE
                val specBits = dirty and 0xe
                // The semantics block uses spec and both dismiss actions, but is rebuilt only when
                // spec is flagged or checked as changed.
                val semanticsInvalid = if (specBits != 4 && !composer.changedInstance(spec)) 0 else 1
                var semanticsValue = composer.rememberedValue()
                val empty: EmptyMarker = ComposerMarkers.EMPTY
                if (semanticsInvalid != 0 || semanticsValue === empty) {
                    semanticsValue = TapTargetSemantics(spec, onPrimary, onSecondary, 23.toByte())
                    composer.updateRememberedValue(semanticsValue)
                }
                val semanticsModifier = SemanticsModifiers.semantics(fillModifier, false, semanticsValue as UnaryBlock)
                val activeKey: Int? = if (spec.active) 1 else 0
                val centerBits = dirty and 0x1c00
                val outerRadiusBits = dirty and 0xe000000
                // The pointer handler is rebuilt only when the center provider or the outer radius
                // is flagged as changed; a new onPrimary or onSecondary alone keeps the old
                // handler.
                val handlerInvalid = (if (centerBits == 2048) 1 else 0) or (if (outerRadiusBits == 67108864) 1 else 0)
                var handlerValue = composer.rememberedValue()
                if (handlerInvalid != 0 || handlerValue === empty) {
                    handlerValue = TapTargetPointerHandler(centerProvider, outerRadius, onPrimary, onSecondary)
                    composer.updateRememberedValue(handlerValue)
                }
                // Pointer input is keyed on activeKey and wrapped in a graphics layer with fixed
                // arguments, on top of the semantics modifier.
                val layerModifier = GraphicsLayers.graphicsLayer(
                    PointerInputs.pointerInput(semanticsModifier, activeKey, handlerValue as PointerInputEventHandler),
                    0.0f, 0.0f, 0.99f, 0.0f, 0.0f, 0L, null, false, 0L, 0L, 1048571
                )
                // The draw block is rebuilt when any of its 13 inputs is flagged as changed, with
                // the spec, title layout and description layout also rechecked through
                // changedInstance.
                val drawInvalid = (if ((dirty and 0xe000) == 16384) 1 else 0) or
                    (if ((dirty and 0x70000000) == 536870912) 1 else 0) or
                    (if (outerRadiusBits == 67108864) 1 else 0) or
                    (if (centerBits == 2048) 1 else 0) or
                    (if (specBits != 4 && !composer.changedInstance(spec)) 0 else 1) or
                    (if ((dirty1 and 0xe) == 4) 1 else 0) or
                    (if ((dirty and 0x70000) == 131072) 1 else 0) or
                    (if ((dirty and 0x380000) == 1048576) 1 else 0) or
                    (if ((dirty1 and 0x380) != 256 && !composer.changedInstance(titleLayout)) 0 else 1) or
                    (if ((dirty1 and 0x70) == 32) 1 else 0) or
                    (if ((dirty and 0x1c00000) == 8388608) 1 else 0) or
                    (if ((dirty1 and 0x1c00) != 2048 && !composer.changedInstance(descriptionLayout)) 0 else 1) or
                    (if ((dirty1 and 0xe000) != 16384) 0 else 1)
                var drawValue = composer.rememberedValue()
                if (drawInvalid != 0 || drawValue === empty) {
                    val drawer = TapTargetDrawer(
                        backgroundRadius, firstProgress, outerRadius, centerProvider, spec, highlightRadius,
                        secondProgress, thirdProgress, titleLayout, contentOffset, fourthProgress, descriptionLayout, bounds
                    )
                    composer.updateRememberedValue(drawer)
                    drawValue = drawer
                }
                // The canvas draws with whichever draw block is current, whether newly built or
                // remembered from an earlier pass.
                FoundationCalls.canvas(layerModifier, drawValue as UnaryBlock, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TapTargetCanvasRestart(
                    spec, onPrimary, onSecondary, centerProvider, firstProgress, secondProgress, thirdProgress,
                    fourthProgress, outerRadius, backgroundRadius, highlightRadius, contentOffset, titleLayout,
                    descriptionLayout, bounds, changed
                )
            }
        }

        /**
         * Appends a PointerHandlerModifier built from key, stable and handler to the end of the
         * modifier chain.
         */
        @JvmStatic
        public fun withPointerHandler(
            modifier: ModifierChain,
            key: PointerHandlerInput,
            stable: Boolean,
            handler: PointerHandlerFn,
        ): ModifierChain =
            modifier.then(PointerHandlerModifier(key, stable, handler))

        /**
         * Computes the area of the triangle formed by the first three x and y pairs; fewer than
         * six values give 0 and extra values are ignored. For example, (0,0), (4,0), (0,3) give
         * sum 12 and area 6.
         */
        @JvmStatic
        public fun triangleArea(coordinates: FloatArray): Float {
            if (coordinates.size < 6) {
                return 0f
            } else {
                val a = coordinates[0]
                val b = coordinates[1]
                val c = coordinates[2]
                val d = coordinates[3]
                val e = coordinates[4]
                val f = coordinates[5]
                // shoelace formula for the three points (a, b), (c, d), (e, f)
                val sum = c * f + (b * e + a * d) - d * e - b * c - a * f
                // The signed sum depends on the winding order, so halving it and taking the
                // absolute value gives the same area for clockwise and counter-clockwise points.
                val area = (sum * 0.5f)
                return if (area < 0f) {
                    -area
                } else {
                    area
                }
            }
        }

        /**
         * setOf keeps the first-seen order of the elements and drops duplicates.
         */
        @JvmStatic
        public fun l(vararg elements: Any?): Set<Any?> = setOf(*elements)

        /**
         * Behaves like mutableListOf: an empty vararg gives a new empty list, and otherwise the
         * elements are copied into a new ArrayList.
         */
        @JvmStatic
        public fun arrayListOf(vararg elements: Any?): ArrayList<Any?> =
            if (elements.isEmpty()) {
                ArrayList()
            } else {
                ArrayList(ArrayCollectionView(elements, true))
            }

        /**
         * Binary search over the whole list, which must be sorted ascending in the order used by
         * MathUtils.compareNullable; returns the index of a match, or -(insertion point + 1) when
         * there is none.
         */
        @JvmStatic
        public fun binarySearch(list: ArrayList<*>, element: Comparable<*>?): Int {
            val toIndex = list.size
            val size = list.size
            if (toIndex >= 0) {
                if (toIndex > size) {
                    Errors.throwIndexOutOfBounds(Strings.concatIntPair("toIndex (", toIndex, ") is greater than size (", size, ")."))
                }
            } else {
                Errors.throwIllegalArgument(Strings.surroundInt(toIndex, "fromIndex (0) is greater than toIndex (", ")."))
            }

            var low = 0
            var high = toIndex - 1

            while (low <= high) {
                val mid = (low + high) ushr 1 // safe from overflows

                val midVal = list[mid] as Comparable<*>?
                val cmp = MathUtils.compareNullable(midVal, element)

                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }

            // For example, searching [1, 3, 5] for 4 ends with low 2, so the result is -3 and the
            // insertion point is 2.
            return -(low + 1)
        }

        /**
         * Checks that the buffer is still mutable, marks it finished, then returns
         * BufferHolder.EMPTY instead of the buffer when its length is zero, so callers may get a
         * different instance back.
         */
        @JvmStatic
        public fun finishAndGet(buffer: BufferHolder): BufferHolder {
            buffer.checkMutable()
            buffer.isFinished = true
            return if (buffer.length > 0) buffer else BufferHolder.EMPTY
        }

        /**
         * Builds a Bundle sized for the pairs, storing each value with the put method for its
         * runtime type; a later pair with the same key overwrites an earlier one.
         */
        @JvmStatic
        public fun toBundle(vararg pairs: KeyValuePair): Bundle? {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                // Keys are cast to String; a null value is stored through putString, so the key is
                // present with a null value.
                val key = pair.first as String?
                val value = pair.second
                // Branch order matters: CharSequence is tested before Parcelable, arrays before
                // Serializable, and Serializable before IBinder, Size and SizeF, so a value
                // matching several types takes the first branch.
                when (value) {
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Object arrays are sorted by their element class found through
                        // reflection, since the static type cannot tell them apart.
                        val componentType = value.javaClass.componentType!!
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putParcelableArray(key, value as Array<Parcelable?>)
                            }

                            // String is tested before CharSequence, so a String array is stored
                            // with putStringArray rather than as a CharSequence array.
                            String::class.java.isAssignableFrom(componentType) -> {
                                bundle.putStringArray(key, value as Array<String?>)
                            }

                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                bundle.putCharSequenceArray(key, value as Array<CharSequence?>)
                            }

                            // An array of any other Serializable element type is stored whole
                            // through putSerializable.
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putSerializable(key, value as Serializable)
                            }

                            else -> {
                                // Element types matching none of these go to
                                // Errors.throwIllegalArgument, with the class name and the key in
                                // the message.
                                Errors.throwIllegalArgument(
                                    Strings.concatStrings("Illegal value array type ", componentType.canonicalName, " for key \"", key, "\"")
                                )
                                return null
                            }
                        }
                    }

                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        Errors.throwIllegalArgument(
                            Strings.concatStrings("Illegal value type ", value.javaClass.canonicalName, " for key \"", key, "\"")
                        )
                        return null
                    }
                }
            }
            return bundle
        }

        /**
         * Cancels the scope's Job with the given cause; a scope without a job goes to
         * ScopeErrors.failWithScope with the scope added to the message.
         */
        @JvmStatic
        public fun cancelScope(scope: CoroutineScope, cause: CancellationException?) {
            val job = scope.scopeContext().get(JobKeys.JOB) as kotlinx.coroutines.Job?
            if (job != null) {
                job.cancel(cause)
                return
            }
            ScopeErrors.failWithScope(scope, "Scope cannot be cancelled because it does not have a job: ")
        }

        /**
         * Out-of-range bounds throw IndexOutOfBoundsException first; in-range bounds with
         * fromIndex greater than toIndex go to Errors.throwIllegalArgument, so (2, 1, 5) fails
         * that way while (1, 1, 5) passes.
         */
        @JvmStatic
        public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    Strings.builderWithInts("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString()
                )
            }
            if (fromIndex <= toIndex) {
                return
            }
            Errors.throwIllegalArgument(TextJoin.joinTwoInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
        }

        /**
         * Copies the platform topics response into TopicsResult, mapping the plain topics and the
         * encrypted topics into two separate lists in the same order.
         */
        @JvmStatic
        public fun toTopicsResult(response: GetTopicsResponse): TopicsResult =
            TopicsResult(
                response.topics.map {
                    val taxonomyVersion = it.taxonomyVersion
                    val modelVersion = it.modelVersion
                    val topicId = it.topicId
                    // TopicRecord takes the topic id first, then the taxonomy version and the
                    // model version.
                    TopicRecord(topicId, taxonomyVersion, modelVersion)
                },
                response.encryptedTopics.map {
                    val encryptedTopic = it.encryptedTopic
                    val keyIdentifier = it.keyIdentifier
                    val encapsulatedKey = it.encapsulatedKey
                    TopicEntry(encryptedTopic, keyIdentifier, encapsulatedKey)
                }
            )

        /**
         * Bit 1 of mask keeps the state's current value and bit 2 keeps its velocity, each
         * replacing the argument passed; the converter, both frame times and the running flag are
         * always copied over.
         */
        @JvmStatic
        public fun copyAnimationState(state: FloatAnimationState, value: Float, velocity: Float, mask: Int): FloatAnimationState {
            val newValue = if ((mask and 1) != 0) (state.valueState.getValue() as Number).toFloat() else value
            val newVelocity = if ((mask and 2) != 0) (state.velocity as FloatVector).value else velocity
            val lastFrameTime = state.lastFrameTime
            val finishedTime = state.finishedTime
            val running = state.running
            return FloatAnimationState(state.converter, newValue, FloatVector(newVelocity), lastFrameTime, finishedTime, running)
        }

        /**
         * Delegates to runScoped, so the block runs in a child scope of the caller's coroutine.
         */
        @JvmStatic
        public suspend fun coroutineScope(block: BinaryBlock): Any? = runScoped(block)

        @Suppress("CAST_NEVER_SUCCEEDS")
        public suspend fun runCoroutine(block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Nothing = kotlinx.coroutines.coroutineScope(block) as Nothing

        /**
         * Creates a ScopeCoroutine on the caller's continuation and context and starts the block
         * through FoundationCalls.startUndispatched; its return value is the block's result or the
         * suspension marker, which suspends the caller until the child finishes.
         */
        @JvmStatic
        public suspend fun runScoped(block: BinaryBlock): Any? =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val coroutine = ScopeCoroutine(continuation, continuation.context)
                FoundationCalls.startUndispatched(coroutine, true, coroutine, block)
            }

        @JvmStatic
        public fun areEqual(one: Long, two: Long): Boolean =
            one == two

        /**
         * Checks the identity offset mapping in both directions for the first offsets (at most 100
         * each way) and for the end offset, then returns the text unchanged with a
         * FixedOffsetMapping over its length.
         */
        @JvmStatic
        public fun validateIdentityTransform(transformation: VisualTransformationHandle, text: AnnotatedText): TransformedTextValue {
            val length = text.text.length
            val transformedLength = text.text.length
            val checkCount = Math.min(length, 100)
            var index = 0
            for (offset in 0 until checkCount) {
                validateOriginalToTransformed(offset, transformedLength, offset)
            }
            validateOriginalToTransformed(length, transformedLength, length)
            val reverseCount = Math.min(transformedLength, 100)
            while (index < reverseCount) {
                validateTransformedToOriginal(index, length, index)
                index++
            }
            validateTransformedToOriginal(transformedLength, length, transformedLength)
            return TransformedTextValue(text, FixedOffsetMapping(text.text.length, text.text.length, 3.toByte()))
        }

        /**
         * Builds layout constraints for a given size: the width limit comes from baseConstraints
         * only when lockToBounds is set or direction is 2, 4 or 5, and the base width is bounded;
         * otherwise it is Int.MAX_VALUE.
         */
        @JvmStatic
        public fun computeConstraints(size: Float, direction: Int, baseConstraints: Long, lockToBounds: Boolean): Long {
            val maxWidth =
                if (!lockToBounds && direction != 2 && direction != 4 && direction != 5 ||
                    !ConstraintsUtils.hasBoundedWidth(baseConstraints)
                ) {
                    Int.MAX_VALUE
                } else {
                    ConstraintsUtils.maxWidthBound(baseConstraints)
                }

            // When the width limit differs from the base value, the ceiled size is clamped between
            // them; for example, size 250.3 with base 100 and limit 500 gives 251.
            return ConstraintFitting.create(
                0,
                if (ConstraintsUtils.maxWidth(baseConstraints) != maxWidth) {
                    RangeMath.clampInt(RuntimeHelpers.ceilToInt(size), ConstraintsUtils.maxWidth(baseConstraints), maxWidth)
                } else {
                    maxWidth
                },
                0,
                ConstraintsUtils.minHeight(baseConstraints)
            )
        }
    }
}
