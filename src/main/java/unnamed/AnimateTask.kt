/*
 * Moves an animation controller's Dp value toward a target, picking the style from where the value
 * currently starts. It returns at once when already at the target, snaps when disabled, and
 * otherwise hands the controller, target, chosen animation and spec to AnimationRunner.
 */
package unnamed

class AnimateTask(
    private val variant: Byte,
    private val controller: AnimationController,
    private val target: Float,
    private val enabled: Boolean,
    private val config: Any,
    private val spec: AnimationSpec?,
) {
    suspend fun run() {
        // The state must hold a Dp or this cast throws, and the raw float is rewrapped for each
        // comparison below.
        val dist = (controller.valueState.value as Dp).value
        if (Dp(dist) == Dp(target)) return

        if (!enabled) {
            controller.snapTo(Dp(target))
            return
        }

        // Branches are tried in order, so a start of 0 takes the delay animation even when
        // linearLevel is also 0; an unmatched start gives null.
        val anim: AnimationSpec? = when (variant) {
            0.toByte() -> {
                val progressConfig = config as ProgressConfig
                when {
                    Dp(dist) == Dp(0f) -> DelayAnimation(0L)
                    Dp(dist) == Dp(progressConfig.linearLevel) -> LinearAnimation()
                    Dp(dist) == Dp(0f) -> SnapAnimation()
                    else -> null
                }
            }
            else -> {
                val rangeConfig = config as RangeConfig
                when {
                    Dp(dist) == Dp(0f) -> DelayAnimation(0L)
                    Dp(dist) == Dp(rangeConfig.linearLevel) -> LinearAnimation()
                    Dp(dist) == Dp(0f) -> SnapAnimation()
                    Dp(dist) == Dp(rangeConfig.easeLevel) -> EaseAnimation()
                    else -> null
                }
            }
        }
        AnimationRunner.runAnimation(controller, target, anim, spec)
    }
}
