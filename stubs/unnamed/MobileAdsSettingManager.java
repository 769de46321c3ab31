// Stand-in for Mobile Ads' MobileAds initialization manager: initializes at once on this machine, with no
// ad service behind it, and tells its listeners.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public final List<InitListener> listeners = new ArrayList<>();
    public RequestConfigurationHolder requestConfiguration;
    public boolean initializing;
    public boolean initialized;
    public Service service;
    public AdLoader interstitialAd;
    public AdLoader rewardedAd;
    public AdLoader appOpenAd;

    public static MobileAdsSettingManager instance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void startInitialization() {
        List<InitListener> done;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            done = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitListener listener : done) {
            listener.onInitializationComplete();
        }
    }

    public void finish() {
    }

    public interface Service {
        void setManagerCallback(ManagerCallback callback);

        void setHelper(ServiceHelper helper);
    }
}
