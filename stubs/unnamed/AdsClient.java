// Stand-in for Mobile Ads' client singleton, holding its flag store.
package unnamed;

public final class AdsClient {
    public static final AdsClient current = new AdsClient();

    public final FlagValues flags = new FlagValues();
}
