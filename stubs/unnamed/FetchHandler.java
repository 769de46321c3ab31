// Stand-in for Firebase Remote Config's fetch handler: its settings, headers and an empty cache; it fetches nothing.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FetchHandler {
    public final FetchMetadata metadata;
    public final Map<String, String> headers = new HashMap<>();
    public final ConfigCache cache = new ConfigCache();
    public final Executor executor;

    public FetchHandler(Context context, Executor executor) {
        metadata = new FetchMetadata(context);
        this.executor = executor;
    }
}
