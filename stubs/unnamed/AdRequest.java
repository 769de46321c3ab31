// Stand-in for Mobile Ads' AdRequest: the request's settings, never sent.
package unnamed;

public class AdRequest {
    public final RequestConfig config;

    public AdRequest(RequestBuilder builder) {
        config = new RequestConfig(builder);
    }
}
