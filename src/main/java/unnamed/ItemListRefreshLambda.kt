/*
 * Loops over refresh phases while tracking one selected item by key, and stops once all items are
 * released, any is consumed or lies outside the owner's extent plus touch slack, the event type is
 * 2, or the tracked item is gone with no active item to follow.
 */
package unnamed

private suspend fun RefreshScope.itemListRefresh(
    source: ChangeFlag,
    oldValue: Holder,
    refreshedValue: Holder
) {
    // Setting finished does not leave the loop at once: the Final phase is still awaited and the
    // selection still updated before the loop test runs again.
    var finished = false
    while (!finished) {
        val refreshed = phase(RefreshPhase.Main)
        if (refreshed.items.all { ItemPredicates.isReleased(it) }) {
            finished = true
        }
        if (refreshed.items.any {
                it.isConsumed() || ItemPredicates.isOutside(
                    it,
                    owner.extent,
                    touchSlack()
                )
            }
        ) {
            finished = true
        }
        if (refreshed.type == 2) {
            source.isChanged = true
            finished = true
        }

        val after = phase(RefreshPhase.Final)
        if (after.items.any { it.isConsumed() }) {
            finished = true
        }

        if (EventPredicates.isReleased(refreshed, oldValue.selection!!.key)) {
            // the tracked item went away: follow another active one, or stop
            val found = refreshed.items.firstOrNull { it.isActive }
            if (found != null) {
                oldValue.selection = found
                refreshedValue.selection = found
            } else {
                finished = true
            }
        } else {
            // keep tracking the item with the same key
            refreshedValue.selection =
                refreshed.items.firstOrNull { it.key == oldValue.selection!!.key }
        }
    }
}
