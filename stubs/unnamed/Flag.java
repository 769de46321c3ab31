// Stand-in for Mobile Ads' remote flag definition under another name (see FlagDefinition).
package unnamed;

public final class Flag extends FlagDefinition {
    private Flag(String key, Object defaultValue) {
        super(key, defaultValue);
    }

    public static Flag ofBoolean(String key, boolean defaultValue) {
        return new Flag(key, defaultValue);
    }

    public static Flag ofLong(String key, long defaultValue) {
        return new Flag(key, defaultValue);
    }
}
