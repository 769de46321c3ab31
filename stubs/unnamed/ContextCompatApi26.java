// Stand-in for androidx.core.content.ContextCompat's API 26 helper.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ContextCompatApi26 {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
