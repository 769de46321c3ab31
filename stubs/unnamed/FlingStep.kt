// Stands in for the obfuscated build's scrolling names that a fling step uses (ScrollingLogic, its fling behavior, the reversing scroll scope, Velocity), over the readable stand-ins: nothing flings here, so the whole velocity is left over.
package unnamed

typealias up3 = DelayPolicy
typealias sp3 = Spring
typealias ny2 = Orientation
typealias ng3 = LongHolder

var LongHolder.s: Long
    get() = element
    set(value) {
        element = value
    }

val DelayPolicy.c: FlingBehavior? get() = flingHandler
val DelayPolicy.d: Orientation get() = orientation

fun DelayPolicy.e(value: Float) = if (reverseDirection) -value else value

/** performFling: nothing moves, so all of the velocity is left. */
@Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER", "UnusedReceiverParameter")
suspend fun FlingBehavior?.a(scope: Spring, velocity: Float): Float = velocity

fun Millis.Companion.a(velocity: Long, x: Float, y: Float, mask: Int) = copyDefault(velocity, x, y, mask)
fun Millis.Companion.b(velocity: Long) = Float.fromBits((velocity shr 32).toInt())
fun Millis.Companion.c(velocity: Long) = Float.fromBits(velocity.toInt())

/** The scroll scope a fling scrolls through: each scroll goes through the logic's nested dispatch in the caller's direction. */
class z8(private val logic: DelayPolicy, private val scope: Spring, @Suppress("UNUSED_PARAMETER") kind: Byte) : Spring() {
    override fun scrollBy(pixels: Float): Float =
        logic.toFloat(logic.reverseIfNeeded(logic.dispatchScroll(scope, logic.reverseIfNeeded(logic.toOffset(pixels)), 2)))
}
