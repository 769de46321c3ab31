// Stand-in for Mobile Ads' OnInitializationCompleteListener as the init code registers it: completes the wait.
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public final class InitListener {
    private final CompletableDeferred<Unit> done;

    public InitListener(CompletableDeferred<Unit> done) {
        this.done = done;
    }

    /**
     * Takes no InitializationStatus, unlike the Mobile Ads listener.
     */
    public void onInitializationComplete() {
        done.complete(Unit.INSTANCE);
    }
}
