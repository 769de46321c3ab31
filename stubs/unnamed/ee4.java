// Stands in for Compose's TextStyle under an obfuscated name.
package unnamed;

public final class ee4 extends TextStyle {
    public ee4(long fontSize, FontWeight fontWeight) { super(fontSize, fontWeight); }
}
