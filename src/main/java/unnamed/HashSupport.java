package unnamed;

// One step of a data class's hashCode: (hash + value) * multiplier.
public final class HashSupport {
    private HashSupport() {
    }

    public static int hashStep(int value, int hash, int multiplier) {
        // Wraps on overflow. Example: hash 1, value 2, multiplier 31 gives 93.
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
