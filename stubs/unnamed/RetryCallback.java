// Stand-in for Mobile Ads' AdRequest under another name.
package unnamed;

public final class RetryCallback extends AdRequest {
    public RetryCallback(RetryCallbackConfig builder) {
        super(builder);
    }
}
