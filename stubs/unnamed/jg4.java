// Stands in for Compose's RectangleShape under an obfuscated name.
package unnamed;

public final class jg4 {
    public static final UiShape a = new UiShape(0f);
}
