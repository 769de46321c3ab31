package unnamed

/**
 * Animates from the current offset of [config], starting with the velocity for the snap target.
 */
class ScaleAnimation(
    private val config: AnchoredDraggable,
    private val threshold: Float,
) {
    suspend operator fun invoke(state: DragState, velocityProvider: VelocityProvider, snapTarget: ContainerState) {
        val velocity = velocityProvider.velocityOf(snapTarget)
        // A NaN velocity means no animation is started.
        if (velocity.isNaN()) return

        val referenceFrame = Counter()
        // A NaN offset starts the animation from 0 instead.
        referenceFrame.value = if (config.offsetState.value.isNaN()) {
            0f
        } else config.offsetState.value

        // Called on every step of the animation.
        val onUpdate = ScaleStep(state, referenceFrame, 0)

        StateUtils.animateScale(
            referenceFrame.value,
            velocity,
            threshold,
            config.onChanged.source.animationSpec,
            onUpdate
        )
    }
}
