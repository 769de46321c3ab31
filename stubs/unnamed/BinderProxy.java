// Stand-in for Play services' binder proxy base under its other name (see BaseBinderProxy).
package unnamed;

import android.os.IBinder;

public class BinderProxy extends BaseBinderProxy {
    public BinderProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }
}
