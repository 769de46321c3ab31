package unnamed;

public class ResultUtils extends ResultChecks {
    /** A MediaResult's value, or null for a failure. */
    public static Object getOrNull(MediaResult result) {
        // Delegates to the result itself, so a null result throws NullPointerException.
        return result.getOrNull();
    }
}
