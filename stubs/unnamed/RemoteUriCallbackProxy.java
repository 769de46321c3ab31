// Stand-in for Mobile Ads' binder proxy of the remote URI callback.
package unnamed;

import android.os.IBinder;

public final class RemoteUriCallbackProxy extends BaseBinderProxy implements RemoteUriCallback {
    public RemoteUriCallbackProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }
}
