// Stand-in for Mobile Ads' flags read through FlagRegistry.
package unnamed;

public final class Flags {
    public static final AdFlag PING_UNMATCHED = new AdFlag("gads:url_tracking:ping_unmatched", false);
    public static final AdFlag RUN_DEFERRED_TASK = new AdFlag("gads:deferred_task:enabled", false);
    public static final AdFlag reportingFlag = new AdFlag("gads:reporting:enabled", false);
}
