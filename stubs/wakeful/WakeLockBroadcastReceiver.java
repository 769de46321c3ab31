// Stand-in for Play services' wakeful broadcast receiver base: the shared table of wake locks held for started services.
package wakeful;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

public abstract class WakeLockBroadcastReceiver extends BroadcastReceiver {
    public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    public static int nextId = 1;
}
