// Stands in for Compose's marquee node and the repeating animation specs it builds; an animation ends at once.
package unnamed

class RepeatingScrollNode(
    @JvmField val iterations: Int,
    @JvmField val initialDelayMillis: Int,
    @JvmField val delayMillis: Int,
    @JvmField val velocity: Float,
) {
    @JvmField val offset = MarqueeOffset()
}

class MarqueeOffset {
    @JvmField var value = 0f

    suspend fun snapTo(target: Float) {
        value = target
    }

    /**
     * Jumps straight to target, ignoring spec; Compose's animateTo animates over time.
     */
    suspend fun animateTo(target: Float, @Suppress("UNUSED_PARAMETER") spec: Any?) {
        value = target
    }
}

class TimedSpec(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int, @JvmField val easing: Any?)

object Easings {
    @JvmField val defaultEasing: Any? = null
    @JvmField val linear: Any? = null
}

enum class RepeatStyle { Restart, Reverse }

class RepeatedSpec(@JvmField val iterations: Int, @JvmField val animation: TimedSpec, @JvmField val repeatMode: RepeatStyle, @JvmField val initialStartOffset: Long)

object SpecBuilders {
    fun repeatForever(animation: TimedSpec, initialStartOffset: Long) = RepeatedSpec(Int.MAX_VALUE, animation, RepeatStyle.Restart, initialStartOffset)
}
