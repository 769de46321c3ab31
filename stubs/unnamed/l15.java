// Stands in for Compose's Arrangement object (Start, Top, Center...) under an obfuscated name.
package unnamed;

import android.view.Gravity;

public final class l15 {
    public static final Arrange start = new Arrange(0f, Gravity.START), c = new Arrange(0f, Gravity.TOP), d = new Arrange(0f, Gravity.CENTER_VERTICAL);
}
