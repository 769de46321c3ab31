/*
 * Snapshot of a request builder. It copies scalar fields and wraps the builder's sets in
 * unmodifiable views. The list and bundles are kept by reference, so later changes to those
 * builder objects still show through.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class RequestConfig {
    public final String id;
    public final ArrayList entries;
    public final Set tags;
    public final Bundle metadata;
    public final String url;
    public final String method;
    public final int retries;
    public final Set keys;
    public final Bundle options;
    public final Set excluded;
    public final boolean enabled;
    /**
     * timestamp is the only non-final field and starts at zero.
     */
    public long timestamp;

    public RequestConfig(RequestBuilder builder) {
        this.timestamp = 0L;
        this.id = builder.id;
        this.entries = builder.entries;
        // unmodifiableSet throws NullPointerException for a null set, so builder.tags, keys and
        // excluded must all be non-null.
        this.tags = Collections.unmodifiableSet(builder.tags);
        this.metadata = builder.metadata;
        Collections.unmodifiableMap(builder.cookies);
        this.url = builder.url;
        this.method = builder.method;
        this.retries = builder.retries;
        this.keys = Collections.unmodifiableSet(builder.keys);
        this.options = builder.options;
        this.excluded = Collections.unmodifiableSet(builder.excluded);
        this.enabled = builder.enabled;
    }
}
