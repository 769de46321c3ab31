// Stands in for Compose's composite-key-hash update of a node under an obfuscated name; the key hash is ignored.
package unnamed;

public final class yj0 {
    // R8's enum-switch helper: a 1-based int enum's value to its ordinal.
    public static int x(int value) {
        return value - 1;
    }

    public static void m(int hash, Object composer, int key, Object setter) {}

    public static void n(int hash, Object composer, Object setter, Object composer2) {}
}
