// Stand-in for Firebase Remote Config's component: hands out the default Remote Config instance.
package unnamed;

import android.content.Context;

public final class RemoteConfigProvider {
    private final RemoteConfigClient defaultConfig;

    public RemoteConfigProvider(Context context) {
        defaultConfig = new RemoteConfigClient(context);
    }

    public RemoteConfigClient getDefault() {
        return defaultConfig;
    }
}
