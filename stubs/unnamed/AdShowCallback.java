// Stand-in for Mobile Ads' FullScreenContentCallback.
package unnamed;

public abstract class AdShowCallback {
    public void onDismissed() {
    }

    public void onShowFailed(AdShowError error) {
    }

    public void onShown() {
    }
}
