package unnamed;

public class Results extends ResultChecks {
    public static void checkResult(Object result) {
        // Calls throwOnFailure directly, so anything it throws reaches the caller unchanged.
        throwOnFailure(result);
    }
}
