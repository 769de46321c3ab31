// Stands in for Compose UI's modifier-node kinds and holders that the shared lambdas walk or fill (tail and delegating nodes, semantics providers and configurations, bounds, draw and transform scopes); nothing attaches them here.
package unnamed

/** The tail sentinel of a layout node's modifier chain. */
class TailNode : ModifierNode()

/** DelegatingNode: a node that hands its kinds on to a chain of delegates. */
open class DelegatingNode : ModifierNode() {
    @JvmField var delegate: ModifierNode? = null
}

/** SemanticsModifierNode: adds its properties to a configuration. */
interface SemanticsProvider {
    fun clearsDescendants(): Boolean
    fun mergesDescendants(): Boolean
    fun applyTo(receiver: SemanticsReceiver)
}

/** SemanticsConfiguration: the properties collected, and whether it clears or merges its descendants'. */
class SemanticsConfig : SemanticsReceiver() {
    @JvmField var clearing = false
    @JvmField var merging = false
}

/** Collects the modifier nodes it is handed. */
class NodeCollector {
    @JvmField val nodes = ArrayList<ModifierNode>()

    fun add(node: ModifierNode) = nodes.add(node)
}

/** A node with its measured size (packed IntSize). */
class BoundsNode : ModifierNode() {
    @JvmField var size = 0L

    fun getNode(): ModifierNode = node
}

/** ContentDrawScope: the size of the area drawn and its layout direction. */
class ContentDrawer(size: Long, private val layoutDirection: Any?) {
    @JvmField val drawArea = Area(size)

    fun getLayoutDirection() = layoutDirection

    class Area(private val size: Long) {
        fun size() = size
    }
}

/** A value that transforms make a new one from. */
interface ContentValue

/** SnapshotStateList. */
class StateList : ArrayList<Any?>()

/** Transforms run in order on one scope; the chain keeps their last result. */
class TransformChain(@JvmField val transforms: StateList) {
    @JvmField var result: ContentValue? = null
}

/** LayoutCoordinates under the name TaskLambda and RenderQueues give them. */
open class Canvas2 : LayoutCoordinator()
