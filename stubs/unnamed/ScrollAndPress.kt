// Stands in for Compose foundation's scroll helpers (semantics scroll-by block, the scrollable element) and a clickable's delayed press: nothing scrolls here, the element is accepted and ignored.
package unnamed

import android.view.ViewConfiguration
import kotlin.coroutines.Continuation

typealias Priority = MutationPriority
typealias TimeoutArg = PackedOffset
typealias ScrollableSource = ScrollableTarget
typealias InteractionHandle = EventSink
typealias ModifierElement = Mod

/** The scroll scope that consumes nothing. */
class PlaceholderValue : Spring()

/** A constant of the scroll helpers that nothing reads. */
class TaggedConstant(@JvmField val kind: Int)

/** semanticsScrollBy's block: the offset is scrolled whole, as animations end at once; the counter keeps what was consumed. */
class ScrollByBlock(private val logic: DelayPolicy, private val offset: Long, private val consumed: Counter, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        consumed.value += (scope as Spring).scrollBy(logic.toFloat(offset))
        return Unit
    }
}

class ScrollElement(
    @JvmField val state: ScrollableSource,
    @JvmField val orientation: Orientation,
    @JvmField val enabled: Boolean,
    @JvmField val reverse: Boolean,
    @JvmField val interactionSource: InteractionHandle,
) : Mod()

object DelayDefaults {
    /** How long a press waits before it shows (TapIndicationDelay). */
    val interval: Long get() = ViewConfiguration.getTapTimeout().toLong()
}

/** A clickable node's pending press interactions (a tap's and a key's), set once the tap delay has passed. */
class PressDelayTarget {
    @JvmField var width: DelayAnimation? = null
    @JvmField var alternateValue: DelayAnimation? = null
}
