/*
 * Implements PlatformInfo by returning the fixed platform name "android".
 */
package unnamed;

public final class PlatformNameProvider implements PlatformInfo {
    public final Object lock = new Object();

    public PlatformNameProvider(PlatformConfig config) {
    }

    @Override
    public final String platformName() {
        return "android";
    }
}
