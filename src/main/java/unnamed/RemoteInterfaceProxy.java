/*
 * Binder proxy that passes its binder, descriptor and kind to BaseBinderProxy and is typed as an
 * IInterface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteInterfaceProxy extends BaseBinderProxy implements IInterface {
    public RemoteInterfaceProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}
