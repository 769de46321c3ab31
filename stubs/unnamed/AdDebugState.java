// Stand-in for Mobile Ads' debug-logging state: off until enabled.
package unnamed;

public final class AdDebugState {
    public static final Object lock = new Object();
    public static boolean isEnabled;
}
