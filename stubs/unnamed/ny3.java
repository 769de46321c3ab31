// Stands in for Compose's size modifiers (fillMaxWidth/Height/Size, width, height, size, widthIn) under an obfuscated name; all only lay out.
package unnamed;

public final class ny3 {
    public static final n71 b = new n71(), c = new n71();

    /**
     * Returns its input unchanged; Compose adds a size element.
     */
    public static hl2 b(hl2 modifier, float fraction) { return modifier; }

    public static hl2 c(hl2 modifier, float height) { return modifier; }

    public static hl2 f(hl2 modifier, float height) { return modifier; }

    public static hl2 i(hl2 modifier, float size) { return modifier; }

    public static hl2 l(hl2 modifier, float width, float height, int mask) { return modifier; }

    public static hl2 n(hl2 modifier, float max) { return modifier; }
}
