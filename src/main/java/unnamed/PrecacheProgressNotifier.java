/*
 * Runnable that reports precaching progress to a listener as one map of string fields.
 */
package unnamed;

import java.util.HashMap;

public final class PrecacheProgressNotifier implements Runnable {
    public final String src;
    public final String cachedSrc;
    public final int bytesLoaded;
    public final int totalBytes;
    public final ProgressListener listener;

    public PrecacheProgressNotifier(ProgressListener listener, String src, String cachedSrc, int bytesLoaded, int totalBytes) {
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.bytesLoaded = bytesLoaded;
        this.totalBytes = totalBytes;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ProgressListener progressListener = this.listener;
        // Every value is a string. The byte counts are sent as decimal text, for example 2048
        // becomes "2048".
        HashMap map = new HashMap();
        map.put("event", "precacheProgress");
        map.put("src", this.src);
        map.put("cachedSrc", this.cachedSrc);
        map.put("bytesLoaded", Integer.toString(this.bytesLoaded));
        map.put("totalBytes", Integer.toString(this.totalBytes));
        // This notifier always reports the cache as not ready.
        map.put("cacheReady", "0");
        progressListener.dispatchEvent(map);
    }
}
