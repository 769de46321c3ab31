// Stands in for Compose foundation's lazy list and pager scrolling (scrollToItem, animateScrollToPage and its scroll scope): positions move at once, nothing animates.
package unnamed

/** LazyListState.scrollToItem: the list's position moves to the item, at offset 0. */
@Suppress("RedundantSuspendModifier")
suspend fun ListLayoutState.scrollToItem(index: Int) = position.update(index, 0)
