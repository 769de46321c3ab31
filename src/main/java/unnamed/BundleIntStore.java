/*
 * Records an integer status code per key in one shared Bundle: pending stores 2, succeeded stores
 * 1 and failed stores 3, while the cancelled, completed and ignored calls leave the bundle as it
 * is. The three writing methods are synchronized on the instance, so concurrent writes to the
 * bundle do not interleave.
 */
package unnamed;

import android.os.Bundle;

public final class BundleIntStore implements StatusRecorder {
    public final Bundle bundle = new Bundle();

    @Override // unnamed.StatusRecorder
    public final void markCancelled() {
    }

    @Override // unnamed.StatusRecorder
    public final void markCompleted() {
    }

    @Override // unnamed.StatusRecorder
    public final synchronized void markFailed(String str, String str2) {
        // Only the key and the code 3 go into the bundle; the second argument is not recorded.
        this.bundle.putInt(str, 3);
    }

    @Override // unnamed.StatusRecorder
    public final void markIgnored(String str) {
    }

    @Override // unnamed.StatusRecorder
    public final synchronized void markPending(String str) {
        this.bundle.putInt(str, 2);
    }

    @Override // unnamed.StatusRecorder
    public final synchronized void markSucceeded(String str) {
        this.bundle.putInt(str, 1);
    }
}
