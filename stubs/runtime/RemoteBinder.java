// Stand-in for the measurement service's binder: a local binder over the service runtime.
package runtime;

import android.os.Binder;

public final class RemoteBinder extends Binder {
    public final ServiceRuntime runtime;

    public RemoteBinder(ServiceRuntime runtime) {
        this.runtime = runtime;
    }
}
