// Stand-in for androidx.core.view.WindowInsetsCompat over android.view.WindowInsets (a is its Impl: i = getInsets, f/g = bounding rects).
package androidx.core.view;

import android.graphics.Rect;
import android.view.WindowInsets;
import java.util.Collections;
import java.util.List;
import unnamed.tt1;

public class WindowInsetsCompat {
    public final Impl a;

    public WindowInsetsCompat(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public WindowInsetsCompat(WindowInsetsCompat other) {
        this(other == null ? null : other.a.insets);
    }

    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public tt1 i(int type) {
            if (insets == null) return tt1.NONE;
            android.graphics.Insets value = insets.getInsets(type);
            return new tt1(value.left, value.top, value.right, value.bottom);
        }

        public List<Rect> f(int type) {
            return insets == null ? Collections.emptyList() : insets.getBoundingRects(type);
        }

        public List<Rect> g(int type) {
            return insets == null ? Collections.emptyList() : insets.getBoundingRectsIgnoringVisibility(type);
        }
    }
}
