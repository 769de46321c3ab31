// Stand-in for androidx.core.view.WindowInsetsCompat.Type (s = indexOf), and Compose's spring() (K).
package unnamed;

public final class id2 {
    // The index of a single-bit inset type, 1 -> 0 up to 512 -> 9.
    public static int s(int type) {
        if (type < 1 || type > 512 || Integer.bitCount(type) != 1) {
            throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
        }
        return Integer.numberOfTrailingZeros(type);
    }

    // Compose's spring(): bit 1 of mask keeps the default damping ratio (1), bit 2 the default stiffness (1500), bit 4 no threshold.
    public static s24 K(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        return new s24((mask & 1) != 0 ? 1.0f : dampingRatio, (mask & 2) != 0 ? 1500.0f : stiffness, (mask & 4) != 0 ? null : visibilityThreshold);
    }

    // Result.throwOnFailure.
    public static void O(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
