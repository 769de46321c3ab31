// Stand-in for Mobile Ads' flag: a key and its default, which is the value it gives here.
package unnamed;

public final class AdFlag extends FlagDefinition {
    public AdFlag(String key, Object defaultValue) {
        super(key, defaultValue);
    }

    public Object get() {
        return defaultValue;
    }

    public Object value() {
        return defaultValue;
    }
}
