// Stand-in for a library logging helper under another name.
package unnamed;

public final class AdLog extends Logger {
    public static final int level = logLevel;

    private AdLog() {
        super("AdLog");
    }
}
