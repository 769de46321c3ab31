/*
 * Binder proxy that hands its binder, descriptor and kind straight to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteCallbackProxy extends BaseBinderProxy {
    public RemoteCallbackProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}
