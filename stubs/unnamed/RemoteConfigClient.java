// Stand-in for Firebase Remote Config (FirebaseRemoteConfig): no server here, so it keeps its defaults.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RemoteConfigClient {
    public final FetchHandler fetchHandler;
    public final Executor executor = AdsExecutors.background;

    public RemoteConfigClient(Context context) {
        fetchHandler = new FetchHandler(context, executor);
    }
}
