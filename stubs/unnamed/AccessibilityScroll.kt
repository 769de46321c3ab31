// Stands in for the scroll part of Compose's accessibility delegate: a scrolled node's ranges, the focused and hovered nodes' info, and the view to invalidate.
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/** ScrollAxisRange: the current scroll value. */
class ScrollRange(@JvmField val value: Function0<*>)

/** A scroll observed on a node: its ranges and their last values. */
class ScrollObservation(@JvmField val nodeId: Int, @JvmField val horizontalRange: ScrollRange?, @JvmField val verticalRange: ScrollRange?) {
    @JvmField var lastX: Float? = null
    @JvmField var lastY: Float? = null
}

/** AccessibilityNodeInfoCompat. */
class NodeInfoWrapper(@JvmField val info: AccessibilityNodeInfo)

class AccessibilityDelegate(@JvmField val view: View) {
    @JvmField var focusedViewId = Int.MIN_VALUE
    @JvmField var hoveredViewId = Int.MIN_VALUE
    @JvmField var focusedNodeInfo: NodeInfoWrapper? = null
    @JvmField var hoveredNodeInfo: NodeInfoWrapper? = null
    @JvmField val horizontalRanges = IntNodeMap(0)
    @JvmField val verticalRanges = IntNodeMap(0)
    @JvmField var nodes: IntNodeMap = EmptyNodeMaps.EMPTY

    /** The root's semantics id stands for the host view itself (-1). */
    fun toVirtualViewId(id: Int) = if (id == ROOT_ID) -1 else id

    fun currentNodes(): IntNodeMap = nodes

    fun boundsInScreen(node: NodeWithBounds): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectConversions.toAndroidRect(node.adjustedBounds).apply { offset(location[0], location[1]) }
    }

    /** A node's subtree changed: the host view reports a content change. */
    fun notifySubtreeChanged(node: UiNode) {
        // The node is ignored. Compose sends this event for the node's own virtual view, with a
        // subtree content-change type.
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }

    private companion object {
        const val ROOT_ID = 1
    }
}
