// Stand-in for Mobile Ads' callback from the ad service to the initialization manager.
package unnamed;

public final class ManagerCallback {
    public final MobileAdsSettingManager manager;

    public ManagerCallback(MobileAdsSettingManager manager, int kind) {
        this.manager = manager;
    }
}
