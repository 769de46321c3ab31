/*
 * Scrolls a paged list to a target page with an animation. When the target lies outside the
 * visible items and at least three pages from the first one, it first snaps to a page nearer the
 * target. It then works out the remaining pixel distance, clamps it to the scroll bounds and
 * animates that distance plus the extra offset.
 */
package unnamed

import kotlin.math.roundToInt

class ScrollCoroutine(
    private val chart: PlaylistPosition,
    private val target: Int,
    private val offset: Float,
    private val animationSpec: ExecutionContext,
) {

    suspend fun scroll(receiver: ScrollScope) {
        val adapter = ScrollReceiverAdapter(receiver, chart)
        val constant = ConstantHolder.instance

        val j = chart.indexOf(Integer(target))
        chart.indexTracker.update(j)

        val isForward = target > chart.firstIndex
        // Number of visible items: last visible index minus first index plus one, e.g. first 10
        // and last 14 give 5.
        val minIndex = (ListUtils.last(chart.snapshot().items) as VisibleItem).index - chart.firstIndex + 1

        val shouldAdjust =
            (isForward && target > (ListUtils.last(chart.snapshot().items) as VisibleItem).index) ||
                (!isForward && target < chart.firstIndex)

        // With first index 10 and last visible 14, target 12 never snaps, while target 20 does.
        val needsAdjust = shouldAdjust && Math.abs(target - chart.firstIndex) >= 3

        if (needsAdjust) {
            var index = chart.firstIndex
            if (isForward) {
                // Forward jumps snap to target minus the visible count, e.g. 20 - 5 = 15, and only
                // when that is not behind the current first index.
                val diff = target - minIndex
                if (diff >= index) index = diff
            } else {
                val sum = minIndex + target
                if (sum <= index) index = sum
            }

            val p = chart.itemSize()
            val diffOffset = if (p == 0f) {
                0f
            } else {
                0f / p
            }

            chart.snapTo(index, diffOffset, true)
        }

        // Pixel distance is page size times the page difference, less the current fractional page
        // offset in pixels, rounded.
        val scrollOffset =
            (chart.itemSize() * (target - chart.currentPage()) - chart.pageOffset() * chart.itemSize() + 0f)
                .roundToInt()

        // The new absolute offset is kept between minScroll and maxScroll, then turned back into a
        // distance from the current offset.
        val relative = RangeUtils.clamp(
            AppSetFeature.currentOffset(chart) + scrollOffset,
            chart.minScroll,
            chart.maxScroll
        ) - AppSetFeature.currentOffset(chart)

        val targetOffset = relative.toInt() + offset

        val ref = Counter()
        val callback = AnimationCallback(ref, adapter, 26.toByte())
        StateUtils.animate(targetOffset, animationSpec, callback)
    }
}
