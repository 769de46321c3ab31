// Stand-in for the measurement upload's network fetch: sends nothing and reports the batch as not sent.
package unnamed;

import java.net.URL;
import java.util.Map;

public final class MeasurementFetchRunnable implements Runnable {
    private final String appId;
    private final UploadCallback callback;

    public MeasurementFetchRunnable(MeasurementComponent service, String appId, URL url, byte[] payload, Map<?, ?> headers, UploadCallback callback) {
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onUploadDone(appId, 0, new IllegalStateException("Uploads are not sent from this build"));
    }
}
