// Stand-in for Mobile Ads' remote flag definition under another name (see FlagDefinition).
package unnamed;

public final class RemoteFlag extends FlagDefinition {
    private RemoteFlag(String key, Object defaultValue) {
        super(key, defaultValue);
    }

    public static RemoteFlag ofBoolean(String key, boolean defaultValue) {
        return new RemoteFlag(key, defaultValue);
    }

    public static RemoteFlag ofLong(String key, long defaultValue) {
        return new RemoteFlag(key, defaultValue);
    }
}
