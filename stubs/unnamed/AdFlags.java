// Stand-in for Mobile Ads' flags that the ad code reads.
package unnamed;

public final class AdFlags {
    public static final AdFlag ENABLED = new AdFlag("gads:ad_loader:background_load:enabled", false);
    public static final AdFlag debugLogging = new AdFlag("gads:debug_logging:enabled", false);
}
