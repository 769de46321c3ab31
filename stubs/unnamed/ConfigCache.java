// Stand-in for Firebase Remote Config's cache of fetched values: always empty, as nothing is fetched.
package unnamed;

public final class ConfigCache {
    public PendingTask get() {
        return TaskUtils.forResult(null);
    }
}
