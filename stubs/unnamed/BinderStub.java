// Stand-in for Play services' binder stub base (a local Binder that is its own interface).
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(byte kind) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
