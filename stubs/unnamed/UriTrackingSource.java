// Stand-in for Mobile Ads' click-URL tracking settings: which URLs get a tracking marker and a ping.
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class UriTrackingSource {
    public final UrlPinger pinger = new UrlPinger();
    public final AtomicInteger primaryMatchCount = new AtomicInteger();
    public final ArrayList<String> primaryHosts = new ArrayList<>();
    public final ArrayList<String> primaryPatterns = new ArrayList<>();
    public final ArrayList<String> secondaryHosts = new ArrayList<>();
    public final ArrayList<String> secondaryPatterns = new ArrayList<>();
    public boolean primaryTracking;
    public boolean secondaryTracking;
    public String markerParam = "marker";

    public static boolean matchesAny(Uri uri, ArrayList<String> patterns, ArrayList<String> hosts) {
        String host = uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (host == null || !hosts.contains(host)) {
            return false;
        }
        for (String pattern : patterns) {
            if (path.matches(pattern)) {
                return true;
            }
        }
        return patterns.isEmpty();
    }

    public static Uri appendMarker(Uri uri, String param, String value) {
        return uri.getQueryParameter(param) != null ? uri : uri.buildUpon().appendQueryParameter(param, value).build();
    }
}
