// Stands in for Compose's drag-and-drop target search (DragAndDropNode's descendant match; MathUtils.positionOf and RangeUtils.contains give an event's position and test a node's bounds).
package unnamed

/** Finds the first descendant drop target of [owner]'s kind whose bounds hold the event's position, into [result]. */
class DescendantMatcher(private val result: Holder, private val owner: TraversableNode, private val event: AtomicCounterHolder) : (Any?) -> Boolean {
    override fun invoke(node: Any?): Boolean {
        if (node is TraversableNode && node is ModifierNode && node !== owner && node.getValue() == owner.getValue() &&
            RangeUtils.contains(node, MathUtils.positionOf(event))
        ) {
            result.value = node
            return false
        }
        return true
    }
}
