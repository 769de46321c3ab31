/*
 * On dispose, initializes context utilities with the captured Context, notifies the listener only
 * if connectivity is available and a shared AtomicBoolean was still false, and then calls the
 * finisher in every case.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CleanupTask implements Disposable {
    public final ConnectivityCaptures dependencies;
    public final Listener22 listener;
    public final Finisher finisher;

    public CleanupTask(ConnectivityCaptures dependencies2, Listener22 listener2, Finisher finisher2) {
        this.dependencies = dependencies2;
        this.listener = listener2;
        this.finisher = finisher2;
    }

    @Override
    public final void dispose() {
        ContextUtils.ensureInitialized((Context) this.dependencies.first);
        // getAndSet(true) sets the flag and returns its old value, so only the first dispose that
        // sees connectivity fires the listener; later calls sharing the same flag skip it.
        if (((Connectivity) this.dependencies.second).isAvailable() && !((AtomicBoolean) this.dependencies.fourth).getAndSet(true)) {
            this.listener.onEvent();
        }
        this.finisher.finish();
    }
}
