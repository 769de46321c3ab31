// Stands in for Compose's materializeModifier and background modifier, and the stdlib's check(), under an obfuscated name.
package unnamed;

public final class e55 {
    public static hl2 r(Object composer, hl2 modifier) { return modifier; }

    /**
     * Draws no background, unlike Compose's background modifier.
     */
    public static hl2 e(hl2 modifier, long color, Object shape) { return modifier; }

    public static void T(boolean value) {
        if (!value) throw new IllegalStateException("Check failed.");
    }
}
