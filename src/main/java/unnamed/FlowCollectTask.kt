/*
 * Builds two coroutine blocks over a list state and a flag: one collects a snapshot flow of the
 * list into a collector holding the flag, the other scrolls to item 0 when the flag is true.
 */
package unnamed

// 收集由列表状态生成的快照流
fun collectListState(
    listState: ListLayoutState,
    flag: FlagState
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow(ListStateSnapshot(listState, 2)).collect(StateCollector(flag, 2))
}

// 标志为 true 时滚动到第 0 项
fun scrollToTopIfFlagged(
    listState: ListLayoutState,
    flag: FlagState
): suspend CoroutineScope.() -> Unit = {
    if (flag.value as Boolean) {
        listState.scrollToItem(0)
    }
}
