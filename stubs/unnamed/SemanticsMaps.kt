// Stands in for the accessibility pieces of Compose's semantics collection: the node map by id (IntObjectMap), a node with its bounds, and the region holder.
package unnamed

import android.graphics.Region

/** MutableIntObjectMap. */
open class IntNodeMap(capacity: Int) {
    private val map = HashMap<Int, Any?>(capacity)
    fun put(key: Int, value: Any?) { map[key] = value }
    operator fun get(key: Int): Any? = map[key]
    fun size() = map.size
}

object EmptyNodeMaps {
    @JvmField val EMPTY = IntNodeMap(0)
}

/** SemanticsNodeWithAdjustedBounds. */
class NodeWithBounds(@JvmField val node: AccessNode?, @JvmField val adjustedBounds: PixelRect)

/** A holder merged by kind; kind 15 holds an android Region. */
class RegionHolder(@JvmField val kind: Byte) {
    @JvmField val region: Any = Region()
    fun set(rect: PixelRect) {
        (region as Region).set(rect.left, rect.top, rect.right, rect.bottom)
    }
}
