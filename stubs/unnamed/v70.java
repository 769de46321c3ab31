// Stands in for Compose's Column measure policy factory under an obfuscated name.
package unnamed;

public final class v70 {
    public static ColumnPolicy a(Arrange arrangement, Align align, Object composer, int changed) { return new ColumnPolicy(arrangement, align); }
}
