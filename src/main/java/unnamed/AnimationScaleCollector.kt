/*
 * Turns change signals into a stream of the global animator duration scale. A content observer is
 * registered for the uri, each element received from the changes channel triggers a fresh read of
 * the setting, and the observer is removed when collection ends, whether it finishes or is
 * cancelled.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class AnimationScaleCollector(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val observer: DurationScaleObserver,
    private val changes: Channel<*>,
    private val context: Context
) {
    suspend operator fun invoke(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Emits the current scale each time the observer reports a change
            val iterator = changes.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                // A missing setting yields 1.0F. Nothing is emitted before the first channel
                // element arrives, because the loop suspends in hasNext.
                val scale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0F)
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}
