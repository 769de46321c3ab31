/*
 * Binder proxy whose constructor passes the binder, descriptor and kind to BaseBinderProxy
 * unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy2 extends BaseBinderProxy {
    public RemoteServiceProxy2(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}
