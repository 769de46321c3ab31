// Stand-in for Mobile Ads' AdRequest under another name.
package unnamed;

public final class RetryRequest extends AdRequest {
    public RetryRequest(RetryToken builder) {
        super(builder);
    }
}
