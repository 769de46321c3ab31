/*
 * Drives scrolling and flinging along one axis. Deltas and velocities travel as Long values that
 * hold two packed floats, and floatToOffset and offsetToFloat move one float into or out of the
 * half chosen by orientation. applyReverse flips the sign when reverseDirection is set.
 * consumeScroll runs one nested-scroll pass: the parent pre-scrolls, the Spring takes what
 * remains, the owner view's ViewTreeObserver is told, and the leftover goes back to the parent.
 * runFling and dispatchInContext route work through scrollable.scroll, with dispatching true while
 * a fling dispatch runs; delay and execute let suspend callers use them.
 */
package unnamed

import android.view.ViewTreeObserver
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DelayPolicy(
    scrollable: ScrollableTarget,
    flingBehavior: FlingBehavior?,
    nestedScrollDispatcher: FlingSpec?,
    orientation: Orientation,
    reverseDirection: Boolean,
    view: NestedScrollDelegate,
    myTarget: ScrollableNode,
    layoutCoordinates: LayoutAccessor
) : ScrollingLogic(), FlingRunner {

    var scrollable: ScrollableTarget = scrollable
    var flingHandler: FlingBehavior? = flingBehavior
    var flingSpec: FlingSpec? = nestedScrollDispatcher
    var orientation: Orientation = orientation
    var reverseDirection: Boolean = reverseDirection
    var nestedView: NestedScrollDelegate = view
    val scrollStrategy: ScrollableNode = myTarget
    val layoutAccess: LayoutAccessor = layoutCoordinates

    var phase: Byte = 1
    /**
     * Spring handed out as scrollSource; it starts as SpringDefaults.empty until something
     * reassigns it.
     */
    var callback: Spring = SpringDefaults.empty
    val config: ScrollScopeImpl = ScrollScopeImpl(this)
    /**
     * Set when runFling starts a dispatch and cleared on every exit from it, whether it returns a
     * value or throws.
     */
    var dispatching: Boolean = false
    val observer: ScrollObserver = ScrollObserver(this, 1.toByte())

    override fun runFling(data: Long, continuation: ContinuationBase): Any? {
        val frame: RunFlingContinuation
        // A set sign bit in label marks a frame being resumed, so the bit is cleared and the frame
        // reused; otherwise a fresh frame wraps the caller's continuation.
        if (continuation is RunFlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = RunFlingContinuation(this, continuation)
        }
        val result = frame.result
        val holder: LongHolder
        when (frame.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // The holder starts at the input value and is shared with FlingStepLambda, so
                // whatever that step leaves in it is what runFling returns; if nothing writes to
                // it, the input comes back unchanged.
                holder = LongHolder()
                holder.element = data
                dispatching = true
                val outcome: Any? = try {
                    val priority = DispatchPriority.Default
                    val step = FlingStepLambda(this, holder, data, null)
                    frame.velocityHolder = holder
                    // Label is set to 1 before dispatching so that a later resume enters the
                    // second branch with velocityHolder restored from the frame.
                    frame.label = 1
                    dispatchInContext(priority, step, frame)
                } catch (e: Throwable) {
                    // Cleared on failure so that a throwing dispatch does not leave dispatching
                    // stuck at true.
                    dispatching = false
                    throw e
                }
                val suspended = COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                holder = frame.velocityHolder
                try {
                    ResultUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    dispatching = false
                    throw e
                }
            }
            else -> {
                ExceptionHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached both when the dispatch finished without suspending and after a resume; for
        // example, input 500 with the step leaving 120 in the holder returns Millis(120).
        dispatching = false
        return Millis(holder.element)
    }

    val delegate: NestedScrollDelegate get() = nestedView

    /** runFling from a suspend caller: the velocity left after the fling. */
    suspend fun delay(velocity: Long): Millis = suspendCoroutineUninterceptedOrReturn<Any?> {
        // The anonymous continuation passes the resumed value through unchanged, so whether it
        // arrives at once or after suspension it must be a Millis for the cast.
        runFling(velocity, object : ContinuationBase(it) {
            override fun invokeSuspend(result: Any?): Any? = result
        })
    } as Millis

    /** scroll(priority, block) from a suspend caller. */
    suspend fun execute(priority: DispatchPriority, block: Function2<Any?, Any?, Any?>): Any? = suspendCoroutineUninterceptedOrReturn {
        // When the scroll finishes without suspending, the caller gets Unit, because
        // dispatchInContext maps it that way.
        dispatchInContext(priority, block, object : ContinuationBase(it) {
            override fun invokeSuspend(result: Any?): Any? = result
        })
    }

    fun pack(value: Float) = floatToOffset(value)

    fun dispatchInContext(priority: DispatchPriority, block: Function2<Any?, Any?, Any?>, continuation: ContinuationBase): Any? {
        // The block is wrapped in a TaggedLambda bound to this instance before it reaches
        // scrollable.scroll; when that call completes without suspending, Unit is returned in
        // place of the block's own value.
        val outcome = scrollable.scroll(priority, TaggedLambda(this, block, null, 23.toByte()), continuation)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return UnitValue.INSTANCE
    }

    fun isScrollable(): Boolean {
        // Scrollable if the target can scroll or has a child; failing both, only a non-null fling
        // handler reporting isCompleting still gives true.
        if (!scrollable.isScrollable() && !scrollable.hasChild()) {
            val flingHandler = this.flingHandler
            if (flingHandler == null || !flingHandler.isCompleting()) {
                return false
            }
        }
        return true
    }

    fun animateToOffset(offset: Long, lastFling: Boolean, continuation: SuspendLambdaBase): Any? {
        val unit = UnitValue.INSTANCE
        // For the last fling, a NoOpFlingSpec ends the call at once with Unit, before any plan is
        // built.
        if (lastFling) {
            val flingSpec = this.flingSpec
            val emptySpring = SpringDefaults.empty
            if (flingSpec is NoOpFlingSpec) {
                return unit
            }
        }
        // The axis code passed along is 1 for Horizontal and 2 for any other orientation.
        val plan = Millis.copyDefault(offset, 0.0f, 0.0f, if (orientation == Orientation.Horizontal) 1 else 2)
        val callback = TwoStageTransformLambda(this, null)
        val flingHandler = this.flingHandler
        val suspended = COROUTINE_SUSPENDED
        // With a fling handler and something scrollable, the plan goes through preFling with a
        // callback that has no continuation; otherwise the same transform runs directly on the
        // caller's continuation with the plan as its velocity.
        if (flingHandler != null && isScrollable()) {
            val outcome = flingHandler.preFling(plan, callback, continuation)
            if (outcome === suspended) {
                return outcome
            }
        } else {
            val lambda = TwoStageTransformLambda(this, continuation)
            lambda.velocity = plan
            val outcome = lambda.invokeSuspend(unit)
            if (outcome === suspended) {
                return outcome
            }
        }
        return unit
    }

    fun consumeScroll(view: Spring, delta: Long, source: Int): Long {
        // The parent's pre-scroll share comes first and is 0 when there is no parent node.
        val preConsumedDelta = nestedView.parent?.findParentNode()?.onPreScroll(source, delta) ?: 0L
        val leftForParent = OffsetMath.minus(delta, preConsumedDelta)
        // The remainder is placed on this axis, reversed if needed and flattened to a float for
        // Spring.scrollBy; the consumed float is then packed and reversed back, so only the Spring
        // sees the flipped sign.
        val consumedByScroll = applyReverse(
            floatToOffset(
                view.scrollBy(
                    offsetToFloat(
                        applyReverse(
                            if (orientation == Orientation.Horizontal) OffsetMath.copyDefault(leftForParent, 0.0f, 1)
                            else OffsetMath.copyDefault(leftForParent, 0.0f, 2)
                        )
                    )
                )
            )
        )
        val node: NodeBase = scrollStrategy
        // The observer is notified only while the node is attached.
        if (node.isAttached) {
            // 通过反射通知 ViewTreeObserver 滚动变化，失败时忽略
            val viewTreeObserver: ViewTreeObserver = (NodeUtils.requireOwnerView(node) as OwnerView).viewTreeObserver
            try {
                // The reflected method is cached in OwnerView.dispatchOnScrollChangedMethod, so
                // the lookup repeats only until one succeeds.
                var method: Method? = OwnerView.dispatchOnScrollChangedMethod
                if (method == null) {
                    method = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    method.isAccessible = true
                    OwnerView.dispatchOnScrollChangedMethod = method
                }
                method!!.invoke(viewTreeObserver)
            } catch (e: Exception) {
            }
        }
        // Example: a delta of 100 with 20 pre-consumed leaves 80; the Spring takes 50, so 30 is
        // offered to post-scroll, and if the parent takes 10 the method returns 20 + 50 + 10 = 80.
        val consumedByParent = OffsetMath.minus(leftForParent, consumedByScroll)
        val postConsumed = nestedView.parent?.findParentNode()?.onPostScroll(source, consumedByScroll, consumedByParent) ?: 0L
        return OffsetMath.plus(OffsetMath.plus(preConsumedDelta, consumedByScroll), postConsumed)
    }

    /**
     * These overrides expose the axis helpers to the shared scrolling interfaces; dispatchScroll
     * needs source to be a Spring, or the cast throws ClassCastException.
     */
    override val scrollSource get() = callback
    override fun toOffset(value: Float) = floatToOffset(value)
    override fun toFloat(offset: Long) = offsetToFloat(offset)
    override fun reverseIfNeeded(offset: Long) = applyReverse(offset)
    override fun dispatchScroll(source: Any?, offset: Long, kind: Int) = consumeScroll(source as Spring, offset, kind)

    fun reverseIfNeeded(floatValue: Float): Float {
        return if (reverseDirection) floatValue * -1.0f else floatValue
    }

    fun applyReverse(offset: Long): Long {
        return if (reverseDirection) OffsetMath.times(-1.0f, offset) else offset
    }

    fun offsetToFloat(offset: Long): Float {
        return Float.fromBits(
            when (orientation) {
                // Horizontal reads the upper 32 bits and any other orientation the lower 32,
                // matching where floatToOffset writes.
                Orientation.Horizontal -> offset shr 32
                else -> offset and 0xffffffffL
            }.toInt()
        )
    }

    fun floatToOffset(floatValue: Float): Long {
        // Both 0f and -0f compare equal to 0f here, so either yields 0L.
        if (floatValue == 0f) return 0L

        return when (orientation) {
            // The value's raw bits fill this axis's half while the other half holds the bits of
            // 0f, so offsetToFloat with the same orientation gives back the original float.
            Orientation.Horizontal -> (floatValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            else -> (floatValue.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32)
        }
    }

    /**
     * 根据 [offset] 的方向角返回分量：角度不小于 45 度时仅在竖直方向返回 y 分量，
     * 否则仅在水平方向返回 x 分量，其余情况返回 0f
     */
    fun mainAxisComponent(offset: Long): Float {
        // Here x is read from the lower half and y from the upper half, both as magnitudes for the
        // angle test.
        val x = Math.abs(Float.fromBits((offset and 0xffffffffL).toInt()))
        val y = Math.abs(Float.fromBits((offset shr 32).toInt()))

        // atan2(x, y) reaches π/4 exactly when the lower magnitude is at least the upper one; for
        // example, lower 3 and upper 4 give about 0.64, so Horizontal returns the upper value 4
        // and Vertical returns 0f.
        val smoke = Math.atan2(x.toDouble(), y.toDouble()).toFloat().toDouble()
        return when {
            smoke >= 0.7853981633974483 -> {
                when (orientation) {
                    // offset.toInt() keeps only the lower 32 bits, sign included.
                    Orientation.Vertical -> Float.fromBits(offset.toInt())
                    else -> 0f
                }
            }

            else -> {
                // also smoke == Float.NaN
                return when (orientation) {
                    Orientation.Horizontal -> Float.fromBits((offset shr 32).toInt())
                    else -> 0f
                }
            }
        }
    }
}
