// Stands in for Compose foundation's lazy list and pager scrolling (scrollToItem, animateScrollToPage and its scroll scope): positions move at once, nothing animates.
package unnamed

import kotlin.coroutines.Continuation

/** LazyListState.scrollToItem: the list's position moves to the item, at offset 0. */
@Suppress("RedundantSuspendModifier")
suspend fun ListLayoutState.scrollToItem(index: Int) = position.update(index, 0)

typealias ScrollScope = Spring

typealias ScrollPriority = MutationPriority

class VisibleItem(@JvmField val index: Int)

class PagerSnapshot(@JvmField val items: List<VisibleItem>)

/** The page an animated scroll is heading for. */
class TargetPage {
    @JvmField var page = -1

    fun update(page: Int) {
        this.page = page
    }
}

/**
 * PagerState's animated-scroll scope. Nothing is laid out here, so pages have no size: a scroll moves
 * no pixels and only a snap changes the page.
 */
class PlaylistPosition(@JvmField val cursor: PlaylistCursor) {
    @JvmField val indexTracker = TargetPage()
    @JvmField val minScroll = 0
    @JvmField val maxScroll = 0

    val firstIndex get() = cursor.currentPage

    fun indexOf(page: Any?) = (page as Int).coerceIn(0, maxOf(cursor.pageCount - 1, 0))

    fun snapshot() = PagerSnapshot(listOf(VisibleItem(cursor.currentPage)))

    fun itemSize() = 0f

    fun currentPage() = cursor.currentPage

    fun pageOffset() = 0f

    @Suppress("UNUSED_PARAMETER")
    fun snapTo(page: Int, offset: Float, forced: Boolean) = snap(cursor, page)

    companion object {
        private fun snap(cursor: PlaylistCursor, page: Int) {
            cursor.currentPage = page
            cursor.position.rangeTracker.onIndexChanged(page)
        }

        /** animateScrollToPage: the pager is at the page at once. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun moveTo(cursor: PlaylistCursor, page: Int, completion: Continuation<*>): Any? {
            snap(cursor, page)
            return Unit
        }

        /** PagerState.scroll: runs the block in the pager's scroll scope. */
        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        @JvmStatic fun scroll(cursor: PlaylistCursor, priority: ScrollPriority, block: Any?, completion: Continuation<*>): Any? =
            (block as Function2<Any?, Any?, Any?>).invoke(SpringDefaults.empty, completion)
    }
}

/** The empty scroll block that stops a running scroll. */
class ScrollAction(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}

/** The scroll scope an animated page scroll moves through. */
class ScrollReceiverAdapter(private val receiver: ScrollScope, @JvmField val position: PlaylistPosition) {
    fun scrollBy(pixels: Float) = receiver.scrollBy(pixels)
}

object ConstantHolder {
    @JvmField val instance = Unit
}

/** Each animation frame scrolls by the distance since the previous one ([previous] keeps it). */
class AnimationCallback(private val previous: Counter, private val adapter: ScrollReceiverAdapter, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        adapter.scrollBy(value - previous.value)
        previous.value = value
    }
}
