/*
 * Checks network connectivity and queues measurement batches for upload on the host's worker
 * queue. uploadBatch parses the target URL, serializes the batch, and hands both, with the headers
 * and callback, to a MeasurementFetchRunnable. A URL that fails to parse is logged, and nothing is
 * queued.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class MeasurementUploadService extends MeasurementComponent {
    public final byte kind;

    public MeasurementUploadService(MeasurementRegistry registry, byte kind) {
        super(registry);
        this.kind = kind;
    }

    private final void emptyHook() {
    }

    private final void emptyCallback() {
    }

    @Override
    public final void onInit() {
        byte kind = this.kind;
    }

    public boolean isNetworkAvailable() {
        verifyInitialized();
        ConnectivityManager connectivityManager = (ConnectivityManager) ((MeasurementHost) host).context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            // A SecurityException from the lookup is swallowed, which leaves networkInfo null, so
            // the method reports no network.
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public void uploadBatch(final String appId, UploadTarget target, MeasurementBatch batch, final UploadCallback callback) {

        final String urlString = target.url;

        MeasurementHost measurementHost = (MeasurementHost) this.host;

        verifyThread();
        verifyInitialized();

        try {
            // Going through URI before URL rejects malformed strings here, so they land in the
            // catch branch below rather than on the worker thread.
            URL url = new URI(urlString).toURL();
            manager.prepare();
            byte[] payload = batch.toByteArray();
            WorkerQueue workerQueue = measurementHost.workerQueue;
            MeasurementHost.ensureInitialized(workerQueue);

            Map map = target.headers;
            // Null headers become an empty map, so the fetch runnable always receives a map.
            if (map == null) {
                map = Collections.emptyMap();
            }

            workerQueue.enqueue(new MeasurementFetchRunnable(this, appId, url, payload, map, callback));
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException unused) {
            MeasurementLog log = measurementHost.logger;
            MeasurementHost.ensureInitialized(log);

            // On a parse failure the callback is never called; only the error log records the app
            // id and the URL that failed.
            log.errorLog.log(MeasurementLog.wrapAppId(appId), urlString, "Failed to parse URL. Not uploading MeasurementBatch. appId");
        }
    }
}
