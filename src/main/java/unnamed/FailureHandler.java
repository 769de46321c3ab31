package unnamed;

public interface FailureHandler {
    /**
     * Takes the throwable that ended the work; the implementation decides how to report it.
     */
    void handle(Throwable cause);
}
