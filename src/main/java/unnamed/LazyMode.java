package unnamed;

import kotlin.LazyThreadSafetyMode;

public final class LazyMode {
    /**
     * NONE takes no lock, so such a lazy value must be read from one thread only.
     */
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;

    private LazyMode() {
    }
}
