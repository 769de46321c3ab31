// Stands in for Compose's graphics-layer pieces (GraphicsLayerScope, the layer's coordinator, placement blocks): views draw themselves here, so layer values are kept and not drawn.
package unnamed

/** No alignment lines: the map a layout passes when it has none. */
object EmptyAlignmentLines

/** Places a measured child at the origin; views place themselves here. */
class PlacementBlock(@JvmField val placeable: PlacedChild, @JvmField val owner: Any?, kind: Byte) : Function1<Any?, Any?> {
    /**
     * Places nothing, unlike Compose's placement block, which places its child.
     */
    override fun invoke(scope: Any?): Any? = Unit
}

/** A graphics layer's shape. */
interface LayerShape : ShapeSpec

object RectangleLayerShape : LayerShape

/** The values a graphics-layer block sets. */
class LayerScope {
    @JvmField var density: DensityInfo? = null
    @JvmField var size: Long = 0L
    @JvmField var shape: LayerShape = RectangleLayerShape
    @JvmField var clip = false
    var scaleX = 1f
    var scaleY = 1f
    var transformOrigin = 0L

    fun setShape(value: LayerShape) {
        shape = value
    }

    fun setClip(value: Boolean) {
        clip = value
    }

    fun reset() {
        size = 0L
        shape = RectangleLayerShape
        clip = false
        scaleX = 1f
        scaleY = 1f
        transformOrigin = 0L
    }
}

class LayoutNodeInfo(@JvmField val density: DensityInfo = DensityInfo()) {
    companion object {
        @JvmField var sharedScope: LayerScope? = null
    }
}

/** The coordinator a node is laid out with: no layer is cached, nothing is laid out. */
class LayerCoordinator {
    @JvmField val hasCachedLayer = false
    @JvmField val layoutNode = LayoutNodeInfo()
    @JvmField val size = 0L
    @JvmField val layerShape: LayerShape = RectangleLayerShape
    @JvmField val layerClip = false
}

object NodeUtils {
    /**
     * Ignores node and kind and gives a new coordinator, unlike Compose, which gives the node's
     * own.
     */
    @JvmStatic fun requireCoordinator(node: ModifierNode, kind: Int) = LayerCoordinator()

    /** The view that hosts an attached node; no node is ever attached to one here. */
    @JvmStatic fun requireOwnerView(node: ModifierNode): android.view.View = throw IllegalStateException("This node is not attached to an owner view")
}

object SizeUtils {
    /** IntSize to Size: both halves as floats. */
    @JvmStatic fun toSize(size: Long): Long =
        ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or (size.toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}

/** Grab-bag name: snapshot helpers for reads outside composition. */
object CoreUtils {
    @JvmStatic fun getCurrentSnapshot(): StateSnapshot? = Snapshots.currentSnapshot.get()
    @JvmStatic fun makeWritable(snapshot: StateSnapshot?): StateSnapshot? = snapshot?.makeCurrent()
    @JvmStatic fun applyObserverToSnapshot(snapshot: StateSnapshot?, previous: StateSnapshot?, readObserver: Any?) {
        if (snapshot != null) StateSnapshot.restoreCurrent(previous)
    }
}
