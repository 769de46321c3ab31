// Stand-in for the measurement upload's target: URL and headers.
package unnamed;

import java.util.Map;

public final class UploadTarget {
    public final String url;
    public final Map<String, String> headers;

    public UploadTarget(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
