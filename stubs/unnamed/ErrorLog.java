// Stand-in for a library logging helper under another name.
package unnamed;

public final class ErrorLog extends Logger {
    private ErrorLog() {
        super("ErrorLog");
    }
}
