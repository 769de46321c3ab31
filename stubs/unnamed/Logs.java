// Stand-in for a library logging helper under another name.
package unnamed;

public final class Logs extends Logger {
    private Logs() {
        super("Logs");
    }
}
