// Stand-in for Mobile Ads' conversion of a request's settings into the request sent to the ad service.
package unnamed;

import android.content.Context;

public final class AdRequestBuilder {
    public static Request build(Context context, RequestConfig config) {
        return new Request(config);
    }

    public static final class Request {
        public final RequestConfig config;

        Request(RequestConfig config) {
            this.config = config;
        }
    }
}
