// Stands in for Compose's animation values and observers that only animate: easing curves, motion specs, the duration-scale observer.
package unnamed

import android.database.ContentObserver
import android.os.Handler
import kotlinx.coroutines.channels.Channel

class CubicEasing(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

class MotionSpec(@JvmField val kind: Byte)
typealias AnimationStyle = MotionSpec

/** Reports each change of the animator duration scale setting into a channel. */
class DurationScaleObserver(private val changes: Channel<Unit>, handler: Handler?) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        changes.trySend(Unit)
    }
}

/** A composable's key and value, the base of text context menu items. */
open class KeyedValue(@JvmField val key: Any?)

/** LazyLayoutNearestRangeState: the window of item indices around the first visible one. */
class NearestRangeTracker(firstIndex: Int, private val window: Int, private val extra: Int) {
    private var range = rangeFor(firstIndex)

    fun getValue(): IndexRange = range

    fun onIndexChanged(index: Int) {
        range = rangeFor(index)
    }

    private fun rangeFor(index: Int): IndexRange {
        val start = window * (index / window)
        return IndexRange(maxOf(start - extra, 0), start + window + extra - 1)
    }
}

/** IntRange under the name the lazy layouts read it by: first to last, both included. */
class IndexRange(@JvmField val first: Int, @JvmField val last: Int)
