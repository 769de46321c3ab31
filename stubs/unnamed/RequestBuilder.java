// Stand-in for Mobile Ads' ad request builder state, read by RequestConfig.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RequestBuilder {
    public String id;
    public final ArrayList<Object> entries = new ArrayList<>();
    public final Set<String> tags = new HashSet<>();
    public final Bundle metadata = new Bundle();
    public final Map<String, String> cookies = new HashMap<>();
    public String url;
    public String method;
    public int retries = -1;
    public final Set<String> keys = new HashSet<>();
    public final Bundle options = new Bundle();
    public final Set<String> excluded = new HashSet<>();
    public boolean enabled;
}
