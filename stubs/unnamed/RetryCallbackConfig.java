// Stand-in for Mobile Ads' AdRequest.Builder under another name.
package unnamed;

public final class RetryCallbackConfig extends RequestBuilder {
    public RetryCallbackConfig(byte kind) {
    }
}
