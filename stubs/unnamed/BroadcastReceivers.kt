// Stand-ins for the library receiver types that ContextCompat's registerReceiver helpers (ReceiverRegistry) take.
package unnamed

import android.content.BroadcastReceiver

abstract class AppBroadcastReceiver : BroadcastReceiver()

abstract class ServiceBroadcastReceiver : BroadcastReceiver()

abstract class SharedBroadcastReceiver : BroadcastReceiver()
