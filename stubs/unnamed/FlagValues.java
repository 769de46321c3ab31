// Stand-in for Mobile Ads' flag store: every flag gives its default, as nothing is fetched here.
package unnamed;

public final class FlagValues {
    public Object get(FlagDefinition flag) {
        return flag.defaultValue;
    }

    public Object read(FlagDefinition flag) {
        return flag.defaultValue;
    }
}
