// Stands in for Material's Text and LocalTextStyle under an obfuscated name.
package unnamed;

public final class jd4 {
    public static final ez0 a = new ez0((kotlin.jvm.functions.Function0<ee4>) () -> TypeScale.style(9));

    public static void b(String text, hl2 modifier, long color, long fontSize, Object fontWeight, long letterSpacing, Object align, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, ee4 style, Composer composer, int changed, int changed1, int defaults) {
        // Font size, spacing, alignment, line height, overflow and wrapping are ignored here.
        Ui.text(composer, text, modifier, color, fontWeight, style, maxLines);
    }
}
