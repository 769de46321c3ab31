// Stands in for Compose's placement pieces the shared lambdas name (Placeable, PlacementScope, offset and layer nodes, position callbacks): views lay themselves out, so placing is accepted and ignored.
package unnamed

import kotlin.math.roundToInt

open class Placeable : PlacedChild()

open class PlacementScope : ChannelSender() {
    @JvmField var placingChildren = false

    fun roundToPx(value: Float): Int = value.roundToInt()
    fun place(placeable: Placeable, x: Int, y: Int, zIndex: Float) {}

    companion object {
        @JvmStatic fun placeWithLayer(scope: PlacementScope, placeable: Placeable, layerBlock: Any?, mask: Int) {}
    }
}

/** Modifier.offset's node. */
class OffsetNode(@JvmField val x: Float, @JvmField val y: Float, @JvmField val rtlAware: Boolean)

/** A graphics-layer modifier's node. */
class LayerNode(@JvmField val layerBlock: Any?)

/** Places the measured children. */
class PlaceChildrenLambda(@JvmField val sizes: List<*>, kind: Byte) : Callback2 {
    override fun invoke(value: Any?): Any? = Unit
}

/** An indicator whose offset follows a state. */
class OffsetOwner(@JvmField val state: State) {
    class State(@JvmField val offset: FloatState)
}

object ScaleMath {
    @JvmStatic fun scaleX(layer: LayerScope, fraction: Float) = fraction
    @JvmStatic fun scaleY(layer: LayerScope, fraction: Float) = fraction
}

/** Gets a position and the offset of the target it is reported in. */
fun interface PositionListener {
    fun onPosition(position: Long, offset: Long)
}

class PositionEvent(@JvmField val position: Long)

class FocusTarget(@JvmField var offset: Long = 0L) {
    class Area(@JvmField val offset: Long)

    fun getBounds() = Area(offset)
}
