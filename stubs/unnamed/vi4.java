// Stands in for Compose's Updater.set and currentCompositeKeyHash, and the stdlib's intercepted(), under an obfuscated name.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class vi4 {
    public static void M(Object setter, Object composer, Object value) { NodeOps.set(setter, composer, value); }

    public static void K(Object composer) {}

    /**
     * Always 0 here; Compose returns the current composite key hash.
     */
    public static int t(Object composer) { return 0; }

    public static Continuation z(Continuation continuation) { return IntrinsicsKt.intercepted(continuation); }
}
