package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** kotlinx CompletableDeferred() as the decompiled code calls it. */
public final class Deferreds {
    public static CompletableDeferred<Object> newCompletable() {
        // Passing null leaves the deferred without a parent, so cancelling the caller does not
        // cancel it.
        return CompletableDeferredKt.CompletableDeferred(null);
    }

    public static CompletableDeferred<Object> completable() {
        return newCompletable();
    }
}
