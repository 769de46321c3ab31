// Stands in for Compose's RoundedCornerShape(dp) under an obfuscated name.
package unnamed;

public final class il3 {
    public static UiShape a(float radius) { return new UiShape(radius); }
}
