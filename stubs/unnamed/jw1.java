// Stands in for the stdlib's Intrinsics.areEqual under an obfuscated name.
package unnamed;

import java.util.Objects;

public final class jw1 {
    public static boolean g(Object a, Object b) { return Objects.equals(a, b); }
}
