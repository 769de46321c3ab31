// Stands in for an animated set of four edge values (Compose animation); animations end at once.
package unnamed

import kotlin.coroutines.Continuation

class EdgeSet(@JvmField val left: Float, @JvmField val top: Float, @JvmField val bottom: Float, @JvmField val right: Float)
typealias EdgeTarget = EdgeSet

class AnimatedEdges {
    @JvmField var left = 0f
    @JvmField var top = 0f
    @JvmField var bottom = 0f
    @JvmField var right = 0f

    fun animate(completion: Continuation<*>): Any? = Unit

    fun animateTo(target: EdgeTarget?, completion: Continuation<*>): Any? {
        if (target != null) {
            left = target.left; top = target.top; bottom = target.bottom; right = target.right
        }
        return Unit
    }
}
