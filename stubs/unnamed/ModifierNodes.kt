// Stands in for Compose's modifier-node kinds and traversal (TraversableNode, LayoutAwareModifierNode) and the shared constants of their elements.
package unnamed

/** TraversableNode: getValue() is its traverseKey. */
interface TraversableNode {
    fun getValue(): Any?
}

/** LayoutAwareModifierNode: told when it is remeasured. */
interface LayoutAwareNode {
    fun setTimestamp(time: Long)
}

/** The animation spec an element hands to its node. */
interface ElementState : ExecutionContext

class StyleSpec

object SharedDefaults {
    @JvmField val DEFAULT_STYLE = StyleSpec()
    @JvmField val TRAVERSAL_KEY: Any = "androidx.compose.ui.draganddrop.DragAndDropTarget"
    @JvmField val LOCAL_DEFAULT = LocalDefault()
}

object NodeTraversal {
    /** Visits the nodes below [node] in its chain while [visitor] answers true. */
    @JvmStatic fun forEachDescendant(node: ModifierNode, visitor: Function1<Any?, Boolean>) {
        var child = node.childNode
        while (child != null && child !== node) {
            if (!visitor.invoke(child)) return
            child = child.childNode
        }
    }
}
