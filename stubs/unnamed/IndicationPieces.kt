// Stands in for Compose's indication and ripple nodes, interaction lists and a point animation that OperatorCollector and ConcurrentStateCollector drive: state is kept, drawing is ignored and an animation ends at once.
package unnamed

typealias PressEvent = PressInteraction
typealias TweenTiming = TimedSpec
typealias PressIndicatorNode = IndicationNode

/** A list of the interactions still in progress. */
class InteractionList : ArrayList<Any?>() {
    val items: List<Any?> get() = this
}

/** What an interaction source's observer holds: bit 1 focused, 2 hovered, 4 pressed. */
class InteractionStateHolder {
    @JvmField val flags = IntCounter()
}

/** An indication's node: what it shows follows pressed, hovered and focused. */
open class IndicationNode {
    @JvmField var pressed = false
    @JvmField var hovered = false
    @JvmField var focused = false
}

/** Asks a node to draw again; drawing is ignored. */
fun invalidateDraw(@Suppress("UNUSED_PARAMETER") node: Any?) {}

fun redraw(node: Any?) = invalidateDraw(node)

/** The ripple's alpha for the current theme. */
fun interface RippleAlphaSource {
    fun read(): Any?
}

/** Material's state layer: the alpha of hover, focus and drag highlights. */
class HighlightLayer {
    @JvmField var bounded = false
    lateinit var alphaSource: RippleAlphaSource
    lateinit var animatedAlpha: MarqueeOffset
    lateinit var interactions: MutableList<UserInteraction>
    @JvmField var currentInteraction: UserInteraction? = null
}

/** A ripple's node: presses before it has a size wait in pendingInteractions. */
class RippleEffectNode(@JvmField val bounded: Boolean, @JvmField val alphaSource: RippleAlphaSource) {
    @JvmField var hasValidSize = false
    @JvmField val pendingInteractions = ArrayList<PressEvent>()
    @JvmField var stateLayer: HighlightLayer? = null

    /**
     * Keeps and draws no ripple, unlike Compose's ripple node.
     */
    fun addRipple(@Suppress("UNUSED_PARAMETER") press: PressEvent) {}
}

fun animatableOf(initial: Float) = MarqueeOffset().apply { value = initial }

object TweenDefaults {
    @JvmField val standard = TimedSpec(15, 0, Easings.linear)
}

/** Offset packed in a Long (x high, y low). */
class PackedPoint(@JvmField val packedValue: Long)

/** Animatable<Offset>: animateTo goes to its target at once. */
class PointAnimator(initial: PackedPoint) {
    private var value = initial

    fun currentValue() = value

    suspend fun animateTo(target: PackedPoint) {
        value = target
    }

    suspend fun snapTo(target: PackedPoint) {
        value = target
    }
}

/** The source of an elapsed time that OperatorCollector's kind 4 subtracts from the clock. */
fun interface ElapsedTimeSource {
    fun elapsedMillis(): Long
}

fun readElapsedMillis(source: ElapsedTimeSource) = source.elapsedMillis()

class Container(@JvmField val value: Any?)
