/*
 * Chooses one of two values derived from velocity by whether the orientation is Horizontal,
 * converts it with floatToValue, passes it to the behavior, and stores the converted result in
 * value through an orientation-specific call.
 */
package unnamed

internal class SpringTick(
    private val floatToValue: up3,
    private val value: ng3,
    private val velocity: Long,
) : suspend (sp3) -> Unit {
    // Runs the fling and stores the returned velocity component in [value]
    override suspend fun invoke(scope: sp3) {
        val flingScope = z8(floatToValue, scope, 1.toByte())
        val behavior = floatToValue.c
        val previous = value.s
        val orientation = floatToValue.d
        val initial = floatToValue.e(if (orientation == ny2.Horizontal) xn4.b(velocity) else xn4.c(velocity))
        val e = floatToValue.e(behavior.a(flingScope, initial))
        value.s = if (floatToValue.d == ny2.Horizontal) xn4.a(previous, e, 0.0F, 2) else xn4.a(previous, 0.0F, e, 1)
    }
}
