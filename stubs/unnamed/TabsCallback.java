// Stand-in for AndroidX Browser's CustomTabsCallback, as Mobile Ads' custom-tab code extends it.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public class TabsCallback {
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }

    public void onExtraCallback(String callbackName, Bundle args) {
    }

    public Bundle onExtraCallbackWithResult(String callbackName, Bundle args) {
        return null;
    }

    public void onMessage(String message, Bundle extras) {
    }

    public void onChannelReady(Bundle extras) {
    }

    public void onRelationshipResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
    }

    public void onResized(int height, int width, Bundle extras) {
    }
}
