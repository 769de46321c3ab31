// Stand-in for Mobile Ads' settings singleton, holding its flag store.
package unnamed;

public final class Settings {
    public static final Settings instance = new Settings();

    public final FlagValues registry = new FlagValues();
}
