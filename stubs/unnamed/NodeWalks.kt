// Stands in for Compose UI's node internals that ContentStorageUtils walks (node kinds, layout and delegating modifier nodes, a node's owner, autofill of semantics nodes); the view-based stand-in builds no such tree.
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.autofill.AutofillManager

typealias LayoutTreeNode = UiNode

object NodeKinds {
    private const val LAYOUT_AWARE = 128

    /** Whether a traversal of this kind starts at the node itself (layout-aware kinds do). */
    @JvmStatic fun includeSelfInTraversal(kind: Int) = (kind and LAYOUT_AWARE) != 0
}

/** A modifier node that measures and places (LayoutModifierNode). */
interface LayoutUiNode

/** A modifier node that hands its work to a chain of delegates. */
open class DelegatingUiNode : UiNode() {
    @JvmField var delegate: UiNode? = null
}

object OwnerAccess {
    @JvmStatic fun requireOwner(node: LayoutTreeNode): NodeOwner = node.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}

/** Compose's autofill manager of a host view, with the bounds of the semantics nodes it requests autofill for. */
class AutofillController(@JvmField val view: View) {
    @JvmField val bounds = Rect()
    @JvmField val semanticsIndex = SemanticsBounds()
    @JvmField val platformManager = this

    fun autofillManager(): AutofillManager = checkNotNull(view.context.getSystemService(AutofillManager::class.java))
}

/** Semantics nodes by id, and their bounds as two packed longs each (left/top, right/bottom) in the nodes' order. */
class SemanticsBounds {
    @JvmField val nodes = LinkedHashMap<Int, LayoutTreeNode>()
    @JvmField val boundsStore = this
    @JvmField var values = LongArray(0)

    fun indexOf(node: LayoutTreeNode) = 2 * nodes.values.indexOf(node)
}
