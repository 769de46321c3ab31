// Stand-in for Mobile Ads' task that runs the initialization off the calling thread.
package unnamed;

public final class InitRunnable implements Runnable {
    private final MobileAdsSettingManager manager;

    public InitRunnable(MobileAdsSettingManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.startInitialization();
    }
}
