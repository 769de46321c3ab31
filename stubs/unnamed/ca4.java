// Stands in for Compose's TextAlign under an obfuscated name; alignment only lays out.
package unnamed;

public final class ca4 {
    public final int value;

    public ca4(int value) { this.value = value; }
}
