/*
 * Animates a value to 1.0 when pressed is true and to 0.8 otherwise, using the given animation
 * style.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScaleAnimationLambda(
    @JvmField val enabled: AnimatedValue,
    @JvmField val pressed: Boolean,
    @JvmField val style: AnimationStyle,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val target = if (pressed) {
            1.0f
        } else {
            0.8f
        }

        enabled.animateTo(target, style)
    }
}
