// Stands in for Compose's composite-key-hash update of a node under an obfuscated name; the key hash is ignored.
package unnamed;

public final class yj0 {
    public static void m(int hash, Object composer, int key, Object setter) {}

    public static void n(int hash, Object composer, Object setter, Object composer2) {}
}
