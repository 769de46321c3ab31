// Stand-in for androidx.core.view.WindowInsetsCompat.Type (s = indexOf).
package unnamed;

public final class id2 {
    // The index of a single-bit inset type, 1 -> 0 up to 512 -> 9.
    public static int s(int type) {
        if (type < 1 || type > 512 || Integer.bitCount(type) != 1) {
            throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
        }
        return Integer.numberOfTrailingZeros(type);
    }

    // Result.throwOnFailure.
    public static void O(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
