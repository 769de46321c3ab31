// Stand-in for Mobile Ads' AdRequest.Builder under another name.
package unnamed;

public final class RetryToken extends RequestBuilder {
    public RetryToken(byte kind) {
    }
}
