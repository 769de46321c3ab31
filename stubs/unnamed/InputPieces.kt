// Stands in for Compose's input pieces the shared lambdas name (pointer interop filter, nested scroll dispatch, scroll orientation, semantics actions).
package unnamed

/** Whether the rest of a gesture goes to the wrapped view. */
enum class DispatchToViewState { Unknown, Dispatching, NotDispatching }

/** pointerInteropFilter: its dispatch state. */
class DispatchFilter {
    @JvmField var state = DispatchToViewState.Unknown
}

/** A reference read when needed (rememberUpdatedState). */
class HandlerRef(@JvmField var value: Any?) {
    fun get(): Any? = value
}

/** A MotionEvent callback that answers whether it took the event. */
interface EventCallback : Function1<Any?, Any?>

/** Orientation under its other name. */
enum class ScrollAxis { Vertical, Horizontal }

typealias Orientation = ScrollAxis

/** A scrollable node: its axis and whether it scrolls reversed. */
open class ScrollNode(@JvmField val orientation: ScrollAxis, @JvmField val reversed: Boolean) {
    fun isReversed() = reversed

    /** A fling along the axis: it ends at once, as scrolling is the views' own. */
    open suspend fun fling(velocity: Float) {}
}

/** A scroll delta (packed offset) and whether it is to be reversed. */
class ScrollDelta(@JvmField val offset: Long, @JvmField val reversed: Boolean)

/** Hands scroll deltas to the nested-scroll parents: none here, so nothing is consumed. */
open class ScrollDispatcher {
    open fun dispatch(source: Int, delta: Long): Long = 0L
}

/** A semantics click action: runs the click and reports it handled. */
class ClickLambda(private val onClick: ScopeProvider, kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        onClick.invoke()
        return true
    }
}

/** A semantics expand (17) or collapse (16) action on a shown flag. */
class ToggleLambda(private val shown: MutableValue, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        shown.setValue(kind.toInt() == 17)
        return true
    }
}
