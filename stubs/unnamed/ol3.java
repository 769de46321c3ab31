// Stands in for Compose's Row measure policy factory under an obfuscated name.
package unnamed;

public final class ol3 {
    public static RowPolicy a(Arrange arrangement, Align align, Object composer, int changed) { return new RowPolicy(arrangement, align); }
}
