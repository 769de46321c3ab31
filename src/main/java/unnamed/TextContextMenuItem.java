/*
 * Text context menu entry that pairs a key with a text classification, its index and an icon, and
 * prints all four in toString.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.textclassifier.TextClassification;

public final class TextContextMenuItem extends KeyedValue {

    public final TextClassification textClassification;

    public final int index;

    public final Drawable icon;

    public TextContextMenuItem(Object key, TextClassification textClassification, int index, Drawable icon) {
        // The key is kept by the superclass and read back as this.key in toString.
        super(key);
        this.textClassification = textClassification;
        this.index = index;
        this.icon = icon;
    }

    @Override
    public final String toString() {
        return "TextContextMenuTextClassificationItem(key=" + this.key + ", textClassification=" + this.textClassification + ", index=" + this.index + ", icon=" + this.icon + ')';
    }
}
