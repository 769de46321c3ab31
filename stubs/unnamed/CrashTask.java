// Stand-in for Crashlytics' task that records a non-fatal exception with custom keys.
package unnamed;

import java.util.Map;

public final class CrashTask implements Runnable {
    private final CrashReporter core;
    private final Throwable throwable;
    private final Map<String, String> keys;

    public CrashTask(CrashReporter core, Throwable throwable, Map<String, String> keys, int kind) {
        this.core = core;
        this.throwable = throwable;
        this.keys = keys;
    }

    @Override
    public void run() {
        core.recordException(throwable, keys);
    }
}
