// Stand-in for a library logging helper under another name.
package unnamed;

public final class AppLog extends Logger {
    private AppLog() {
        super("AppLog");
    }
}
