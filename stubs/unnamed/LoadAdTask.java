// Stand-in for Mobile Ads' background ad load: hands the request to the loader's ad service.
package unnamed;

import android.os.RemoteException;

public final class LoadAdTask implements Runnable {
    private final AdLoader loader;
    private final RequestConfig config;

    public LoadAdTask(AdLoader loader, RequestConfig config, byte kind) {
        this.loader = loader;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            loader.adService.loadAdRequest(AdRequestBuilder.build(loader.context, config));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
