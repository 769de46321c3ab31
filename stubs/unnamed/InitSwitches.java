// Stand-in for Mobile Ads' switches for the initialization thread.
package unnamed;

public final class InitSwitches {
    public static final AdFlag onBackgroundThread = new AdFlag("gads:init:on_bg_thread", false);
    public static final AdFlag onExecutor = new AdFlag("gads:init:on_executor", false);
}
