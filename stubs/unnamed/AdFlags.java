// Stand-in for Mobile Ads' flags that the ad code reads.
package unnamed;

public final class AdFlags {
    public static final AdFlag ENABLED = new AdFlag("gads:ad_loader:background_load:enabled", false);
    public static final AdFlag debugLogging = new AdFlag("gads:debug_logging:enabled", false);
    public static final AdFlag navigationEventCodes = new AdFlag("gads:custom_tabs:navigation_events", "");
    public static final AdFlag navigationDelayMs = new AdFlag("gads:custom_tabs:navigation_delay_ms", 0);
}
