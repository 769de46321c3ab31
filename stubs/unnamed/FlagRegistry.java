// Stand-in for Mobile Ads' flag registry: every flag gives its default.
package unnamed;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public static final FlagRegistry INSTANCE = instance;

    public final FlagValues values = new FlagValues();
    public final FlagValues flagValues = values;
}
