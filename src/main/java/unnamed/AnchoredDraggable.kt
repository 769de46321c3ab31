/*
 * Holds the state for an item that can be dragged between anchors, where each anchor maps to a
 * float position in AnchorMap. Each drag runs as a task queued on mutatorMutex with a priority.
 * When a drag ends, whether it returns or throws, the offset is compared with the nearest anchor,
 * and currentValue is updated only if the offset is within 0.5 of it and shouldSnapTo accepts it.
 * findNextAnchor picks where a released drag should settle from offset, velocity, decayFunction
 * and velocityThresholdProvider, and updateOffset clamps a moved offset to the anchor range.
 * offsetState starts as NaN, and the offset getter fails until layout has written a value.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.absoluteValue

// 可在一组锚点之间拖动的状态
class AnchoredDraggable(
    initialValue: DragValue,
    val decayFunction: PositionalThreshold,
    val velocityThresholdProvider: ThresholdProvider,
    val onChanged: Finisher,
    val shouldSnapTo: Callback2
) {

    // 拖拽通过 MutationQueue 执行
    val mutatorMutex = MutationQueue()

    val anchorsBinding = ListenerRegistry(this)

    // 可拖动对象当前所在的锚点。
    val currentValue = mutableStateOf(initialValue)

    val settledAnchor = derivedStateOf(AnchoredValue(this, 0))

    init {
        derivedStateOf(AnchoredValue(this, 1))
    }

    // 当前的偏移量，尚未初始化时为 NaN。
    val offsetState = FloatState(Float.NaN)

    init {
        IntState(0)
        SnapshotIdRecord(Snapshots.current().id())
    }

    val dragOffsetState = FloatState(0f)

    // 正在移动的目标锚点，没有目标时为 null
    val targetValue = mutableStateOf<Any?>(null)

    // 锚点与偏移量的映射
    @JvmField
    val anchors = mutableStateOf(AnchorMap(emptyMap()))

    val anchorChangeHandler = AnchorChangeHandler(this)

    // 在 mutatorMutex 中执行拖拽；无论是否异常结束，只要偏移量贴近某个锚点且允许捕捉，就把它设为当前值
    suspend fun animateToInternal(priority: MutationPriority, block: DragBlock) {
        try {
            // The finally block runs whether this task completes, throws or is cancelled, so the
            // snap check below follows every drag.
            mutatorMutex.enqueue(priority, DragTask(this, block, null, 0))
        } finally {
            // 通过距离最近来获取最接近的锚点
            val closestAnchor = getAnchors().findAnchor(offsetState.floatValue)
            // Example: with an offset of 100.3 and the nearest anchor at 100, the gap is within
            // 0.5, so that anchor becomes current if shouldSnapTo returns true. At 101 the current
            // value stays unchanged.
            if (closestAnchor != null &&
                abs(offsetState.floatValue - getAnchors().positionOf(closestAnchor)) <= 0.5f &&
                shouldSnapTo.invoke(closestAnchor) as Boolean
            ) {
                setCurrentValue(targetValue = closestAnchor)
            }
        }
    }

    // 目标不在锚点中时直接设为当前值，否则带着目标执行拖拽，结束后清除目标
    suspend fun animateToAnchorInternal(
        targetValue: Any?,
        priority: MutationPriority,
        block: TargetDragBlock
    ) {
        // A target that is not in the anchor map is never animated to; it is written straight to
        // currentValue.
        if (getAnchors().positions.containsKey(targetValue)) {
            try {
                mutatorMutex.enqueue(priority, TargetDragTask(this, targetValue, block, null))
            } finally {
                // The target is cleared before the snap check, so targetValue is null again after
                // each anchored drag, including one that failed.
                setTargetValue(null)
                val closestAnchor = getAnchors().findAnchor(offsetState.floatValue)
                if (closestAnchor != null &&
                    abs(offsetState.floatValue - getAnchors().positionOf(closestAnchor)) <= 0.5f &&
                    shouldSnapTo.invoke(closestAnchor) as Boolean
                ) {
                    setCurrentValue(targetValue = closestAnchor)
                }
            }
        } else {
            setCurrentValue(targetValue)
        }
    }

    //确定下一个靶值
    fun findNextAnchor(
        offset: Float,
        velocity: Float,
        currentValue: Any?
    ): Any? {
        val anchors = getAnchors()
        //获取当前锚点的位置
        val currentAnchorOffset = anchors.positionOf(currentValue)
        //查询速度阈值
        var velocityThreshold = (velocityThresholdProvider.invoke() as Number).toFloat()
        return when {
            //当前锚点的位置与偏移量相同或未知时，直接返回当前值
            (currentAnchorOffset == offset || currentAnchorOffset.isNaN()) -> currentValue
            //偏移量大于当前锚点的位置
            currentAnchorOffset < offset -> {
                when {
                    //速度达到阈值时，直接返回上方的锚点
                    velocity >= velocityThreshold -> {
                        // The !! requires an anchor beyond offset in the upward direction; without
                        // one this throws.
                        anchors.nextAnchor(
                            offset,
                            true
                        )!!
                    }

                    else -> {
                        val upper = anchors.nextAnchor(
                            offset,
                            true
                        )!!
                        // Example: current anchor 0, upper anchor 300, and a decayFunction that
                        // returns half the distance gives 150. An offset of 120 falls back to the
                        // current anchor, and 180 moves to upper.
                        val distance = (decayFunction.invoke(
                            (anchors.positionOf(upper) - currentAnchorOffset).absoluteValue
                        ) as Number).toFloat()
                        val relativeThreshold = distance.absoluteValue
                        val absoluteThreshold = currentAnchorOffset + relativeThreshold

                        // 偏移量未超过阈值时回落到当前锚点，否则移到上方的锚点
                        when {
                            offset < absoluteThreshold -> currentValue
                            else -> upper
                        }
                    }
                }

            }

            // Expected offset is smaller than the current offset.
            else -> {
                when {
                    // Example: with a threshold of 125, a velocity of -200 jumps straight to the
                    // lower anchor whatever the offset.
                    velocity <= -velocityThreshold -> {
                        anchors.nextAnchor(
                            offset,
                            false
                        )!!
                    }

                    else -> {
                        val lower = anchors.nextAnchor(
                            offset,
                            false
                        )!!
                        val distance = (decayFunction.invoke(
                            abs(currentAnchorOffset - anchors.positionOf(lower))
                        ) as Number).toFloat()
                        val relativeThreshold = abs(distance)
                        // Example: current anchor 300, lower anchor 0, and a decayFunction that
                        // returns half gives an absoluteThreshold of |300 - 150| = 150. An offset
                        // of 200 stays, and 100 moves to lower. A negative offset is compared by
                        // its magnitude instead.
                        val absoluteThreshold = abs(currentAnchorOffset - relativeThreshold)
                        if (offset < 0) {
                            if (abs(offset) < absoluteThreshold) currentValue else lower
                        } else {
                            if (offset > absoluteThreshold) currentValue else lower
                        }
                    }
                }
            }
        }
    }

    /**
     * 可拖动组件的锚点映射。组件将根据该映射调整其位置。
     *
     * @return A map of anchors.
     */
    fun getAnchors(): AnchorMap = anchors.value as AnchorMap

    //根据拖动量计算新的偏移量，并限制在最小与最大锚点之间
    fun updateOffset(delta: Float): Float {
        // A NaN offset counts as 0, so the first drag is measured from zero.
        val previousAnchorOffset = if (offsetState.floatValue.isNaN()) 0f else offsetState.floatValue
        val potentiallyConsumed = previousAnchorOffset + delta
        // Example: with anchors at 0 and 500, a previous offset of 480 and a delta of 50, the sum
        // 530 is clamped to 500.
        return potentiallyConsumed.coerceIn(
            getAnchors().minPosition(),
            getAnchors().positions.values.maxOrNull() ?: Float.NaN
        )
    }

    /**
     * 获取偏移量，如果是没有赋值的，则抛出异常
     *
     * @throws IllegalStateException if the offset has not been initialized yet
     */
    val offset: Float
        get() = if (offsetState.floatValue.isNaN()) error("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
        else offsetState.floatValue

    fun setCurrentValue(targetValue: Any?) {
        currentValue.value = targetValue
    }

    fun setTargetValue(targetValue: Any?) {
        this.targetValue.value = targetValue
    }
}
