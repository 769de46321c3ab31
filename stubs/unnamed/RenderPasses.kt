// Stands in for the render passes RenderQueues draws (a MutableVector of passes, an object pool, the frame, the pass listener): nothing creates a pass here.
package unnamed

/** MutableVector: [s] holds the elements, the first [u] of them in use. */
class bp2(@JvmField var s: Array<Any?>) {
    @JvmField var u = 0

    fun l(index: Int): Any? {
        val removed = s[index]
        System.arraycopy(s, index + 1, s, index, u - index - 1)
        s[--u] = null
        return removed
    }
}

class ObjectPool(@JvmField val capacity: Int)

interface FrameContext

class Listener3(@JvmField val kind: Byte)

/** A pass: [a] draws it and answers whether it wants another frame; [d] counts the work it has left. */
abstract class RenderPass {
    @JvmField val d = Remaining()

    abstract fun a(frame: FrameContext, canvas: Canvas2, listener: Listener3, last: Boolean): Boolean

    class Remaining {
        @JvmField var a = 0
    }
}
