package unnamed

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

// kotlin.math and kotlin.ranges functions under the names the code uses; grab-bag names keep only
// their stdlib members here.

object MathHelpers {
    /**
     * Ties round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2. NaN throws
     * IllegalArgumentException.
     */
    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()
}

object MathUtils {
    /** A top bar: its title, then its actions. */
    @JvmStatic fun render(config: TopBarConfig, modifier: Any?, actions: Any?, composer: Composer, changed: Int) =
        Ui.linear(composer, false, modifier) { Ui.text(composer, config.title, null, weight = TextWeight.BOLD); Ui.content(actions, composer, UiScope) }
    /** Json's decodeCaseInsensitive: whether an enum's names are read case-insensitively. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @JvmStatic fun validate(format: JsonFormat, descriptor: ElementDescriptor): Boolean =
        format.json.configuration.decodeEnumsCaseInsensitive && descriptor.kind() == SerialKinds.ENUM
    /**
     * A null sorts before any value, and two nulls compare equal.
     */
    @JvmStatic fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int = compareValues(first, second)
    /**
     * This rounds the same way as MathHelpers.roundToInt.
     */
    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()
    /** A drag-and-drop event's position (its DragEvent's) as a packed Offset. */
    @JvmStatic fun positionOf(event: AtomicCounterHolder): Long {
        // Anything other than a DragEvent gives 0, which is the packed form of (0, 0).
        val drag = event.current as? android.view.DragEvent ?: return 0L
        // The bits of x fill the high 32 and the bits of y the low 32. The mask stops a negative y
        // from spreading its sign. For example, (1f, 2f) gives 0x3F80000040000000.
        return (drag.x.toRawBits().toLong() shl 32) or (drag.y.toRawBits().toLong() and 0xffffffffL)
    }
    // Compose pieces: a scroll delta below half a pixel, TextUnit packing, distance of packed Offsets (x in the high bits).
    @JvmStatic fun isNearZero(value: Float): Boolean = abs(value) < 0.5f
    /**
     * unitType must carry only high bits, because the bits of value fill the low 32.
     */
    @JvmStatic fun w(value: Float, unitType: Long): Long = unitType or (value.toRawBits().toLong() and 0xffffffffL)
    /**
     * It unpacks the same layout that positionOf packs, so (0,0) and (3,4) give 5.
     */
    @JvmStatic fun distanceBetween(a: Long, b: Long): Float = hypot(
        Float.fromBits((a shr 32).toInt()) - Float.fromBits((b shr 32).toInt()),
        Float.fromBits(a.toInt()) - Float.fromBits(b.toInt()),
    )
}

object RangeUtils {
    // A pager's content (StateLambda state 0): the content as it is.
    @JvmStatic fun show(state: ScreenState?, navigator: Navigator?, scope: kotlinx.coroutines.CoroutineScope?, flag: Boolean, value: MutableValue?, content: Any?, composer: Composer, changed: Int) =
        Ui.content(content, composer)

    // Compose's TextRange(start, end), packed as start in the high bits.
    @JvmStatic fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
    /**
     * coerceIn throws IllegalArgumentException when min is greater than max, and the same holds
     * for the overloads below.
     */
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    /**
     * Both ends are included, so span(1, 3) holds 1, 2 and 3, and a start above the end gives an
     * empty range.
     */
    @JvmStatic fun span(start: Int, endInclusive: Int): IntRange = IntRange(start, endInclusive)
    /** Whether an attached node's laid-out bounds hold a position given in root space. */
    @JvmStatic fun contains(node: ModifierNode, position: Long): Boolean {
        // A missing coordinator or a detached node gives false before any conversion is tried.
        val coordinator = node.coordinator ?: return false
        if (!node.node.isAttached) return false
        val local = coordinator.windowToLocal(position)
        val x = Float.fromBits((local shr 32).toInt())
        val y = Float.fromBits(local.toInt())
        val size = coordinator.size()
        // Width is packed in the high 32 bits and height in the low 32. The left and top edges
        // count as inside, the right and bottom edges do not: with a size of 100x50, (0,0) is
        // inside and (100,0) is not.
        return x >= 0 && y >= 0 && x < (size shr 32).toInt() && y < size.toInt()
    }
}

object Ranges {
    @JvmStatic fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    @JvmStatic fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    /**
     * This packs the same way as textRange, so of(2, 5) is 0x0000000200000005.
     */
    @JvmStatic fun of(start: Int, end: Int): Long = RangeUtils.textRange(start, end)
}

object RangeMath {
    // Compose's resolveDefaults(style, direction): text layout is ignored here, so the style is used as given.
    @JvmStatic fun <T> resolveStyleDefaults(style: T, layoutDirection: Any?): T = style
    @JvmStatic fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

object FloatMath {
    /**
     * It is one step of a running hash and overflow wraps. 0f and -0f hash differently.
     */
    @JvmStatic fun b(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
    /**
     * Floats print in Kotlin's form, so 1.5f gives "1.5".
     */
    @JvmStatic fun m(first: String, second: Float, third: String, fourth: Float, fifth: String): String = first + second + third + fourth + fifth
    // A Box's content, run with the box scope.
    @JvmStatic fun invokeContent(key: Int, content: Any, composer: Composer, propagate: Boolean) = Ui.content(content, composer, UiScope)
}
