// Stand-in for Mobile Ads' remote flag definition: a key and its default, which is the value it gives here.
package unnamed;

public class FlagDefinition {
    public final String key;
    public final Object defaultValue;

    protected FlagDefinition(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static FlagDefinition ofBoolean(String key, boolean defaultValue) {
        return new FlagDefinition(key, defaultValue);
    }

    public static FlagDefinition ofLong(String key, long defaultValue) {
        return new FlagDefinition(key, defaultValue);
    }
}
