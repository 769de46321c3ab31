/*
 * Each call runs one suspend step chosen by variant, either animating the scale or offset to a
 * fixed target or stopping one of those animations.
 */
package unnamed

/**
 * Animation steps on [sprite]; [variant] picks which one runs.
 */
class ResetCoroutine(
    val sprite: DmaClient,
    private val variant: Byte,
) {
    suspend operator fun invoke() {
        when (variant.toInt()) {
            0 -> sprite.scaleAnimation.animateTo(1.0f)
            1 -> {
                sprite.offsetAnimation.animateTo(PackedPosition(0L))
                // Reached only after the offset animation finishes.
                sprite.setOffset(0L)
                sprite.isMoving.value = false
            }
            2 -> sprite.offsetAnimation.stop()
            3 -> sprite.scaleAnimation.stop()
            else -> sprite.scaleAnimation.stop()
        }
    }
}
