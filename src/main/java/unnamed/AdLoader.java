/*
 * Loads an ad for a request by running the ads initializer and then, if two flags are on, passing
 * the work to a background executor; otherwise it builds the request and sends it straight to the
 * ad service. A RemoteException from the service is logged and not thrown.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoader {
    public final AdService adService;
    public final Context context;

    public AdLoader(Context context, AdService adService) {
        this.context = context;
        this.adService = adService;
    }

    public AdLoader(Context context, AdFormat format) {
        this(context, (AdService) null);
    }

    /**
     * Loads an ad using the specified request.
     *
     * @param request Contains this ad request's properties.
     */
    public final void loadAd(AdRequest request) {
        RequestConfig requestConfig = request.config;
        Context context = this.context;
        AdsInit.init(context);
        if (((Boolean) AdFlags.ENABLED.get())
                && ((Boolean) Settings.instance.registry.get(AdsInit.BACKGROUND_LOAD_FLAG)).booleanValue()) {
            // It returns right after queuing, so the direct service call below runs only when
            // either flag is off. The task gets this loader and the request's config.
            Executors.BACKGROUND.execute(new LoadAdTask(this, requestConfig, (byte) 10));
            return;
        }
        try {
            this.adService.loadAdRequest(AdRequestBuilder.build(context, requestConfig));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
