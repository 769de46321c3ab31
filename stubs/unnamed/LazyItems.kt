// Stands in for Compose's lazy list and pager item providers: the items of the index range around the first visible one.
package unnamed

/** The item provider, read through its state. */
interface LazyProvider : StateValue

interface ListItemProvider

interface GridItemProvider

/** LazyListState: its scroll position holds the nearest-range tracker. */
class ListLayoutState(@JvmField val position: BoundsState)

/** PagerState's scroll position. */
class PagerScrollPosition(@JvmField val rangeTracker: NearestRangeTracker)

/** PagerState: the pager's scroll position, its current page and page count. */
open class PlaylistCursor(@JvmField val position: PagerScrollPosition) : PageCursor {
    @JvmField var currentPage = 0
    @JvmField var pageCount = 0

    override fun currentPosition() = currentPage

    fun currentIndex() = currentPage

    fun count() = pageCount
}

/** The items of a provider that fall in the given range. */
class RangedItems(@JvmField val range: IndexRange, @JvmField val provider: Any)

class ListLayoutItems(@JvmField val state: ListLayoutState, @JvmField val provider: ListItemProvider, @JvmField val items: RangedItems)

class GridLayoutItems(@JvmField val cursor: PlaylistCursor, @JvmField val provider: GridItemProvider, @JvmField val items: RangedItems)
