// Stands in for the Compose and Play services pieces ComposeSupport names: lazy-layout intervals and keys, an activity-result shortcut, layout kinds, composable bodies, an API feature, a size-animation modifier.
package unnamed

/** LazyLayoutItemProvider's type and key by index. */
interface ItemSource {
    fun getItemType(index: Int): Any?
    fun getItemKey(index: Int): Any?
}

/** An interval's item key and content type, each by the index within the interval. */
class ItemContent(val key: Function1<Any?, Any?>?, val type: Function1<Any?, Any?>)

class ItemInterval(@JvmField val startIndex: Int, @JvmField val size: Int, @JvmField val content: ItemContent)

/** IntervalList: intervals laid end to end, found by a global index. */
class IntervalList {
    private val intervals = ArrayList<ItemInterval>()
    var size = 0
        private set

    fun addInterval(count: Int, content: ItemContent) {
        // A negative count is ignored here; Compose's MutableIntervalList throws on it and skips
        // only zero.
        if (count <= 0) return
        intervals.add(ItemInterval(size, count, content))
        size += count
    }

    operator fun get(index: Int): ItemInterval {
        if (index !in 0 until size) throw IndexOutOfBoundsException("Index $index, size $size")
        var low = 0
        var high = intervals.size - 1
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (intervals[mid].startIndex <= index) low = mid else high = mid - 1
        }
        return intervals[low]
    }
}

/** The key of an item whose interval gives none. */
data class DefaultItemKey(@JvmField val index: Int)

/** ActivityResultContract.SynchronousResult. */
class SyncResult(@JvmField val value: Any?)

class LayoutConfig(@JvmField val kind: Byte)

class MeasureRule(@JvmField val kind: Byte)

/** A composable lambda body whose content the code does not hold: it emits nothing. */
class ComposableBody(@JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

/** Play services' Feature: a name and its version. */
class ApiFeature @JvmOverloads constructor(
    @JvmField val name: String, @JvmField val oldVersion: Int = -1, @JvmField val version: Long = 1L, @JvmField val fullyRolledOut: Boolean = false,
)

class TaggedPair(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte)

/** animateContentSize: animations end at once, so the element changes nothing. */
class SizeAnimationElement(@JvmField val spec: AnimSpec?) : Mod()

object VisibilityThresholds {
    @JvmField val THRESHOLDS: Map<Any?, Any?> = emptyMap()
}

object DefaultLambdas {
    @JvmField val NO_MIGRATIONS: Function1<Any?, Any?> = { _: Any? -> emptyList<Any?>() }
}
