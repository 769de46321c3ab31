// Stand-in for WorkManager's BroadcastReceiverConstraintTracker base (BroadcastTracker) and Logger.tagWithPrefix (LogTags).
package unnamed

import android.content.Context

open class BroadcastTracker(@JvmField val context: Context, @JvmField val taskExecutor: Any)

object LogTags {
    // "WM-" and at most 20 characters of the tag, within Android's 23-character tag limit.
    @JvmStatic
    fun tagWithPrefix(tag: String) = "WM-" + tag.take(20)
}
