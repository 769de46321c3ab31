/*
 * Base for window insets handlers. At construction it copies per-type rectangle lists from a
 * WindowInsetsCompat into two arrays. setInsets then fills a cache by type mask, and applyInsets
 * forwards the cached values to overridable setters. Types are the single bits 1 through 512, and
 * each is placed in one of ten slots chosen by id2.s. Subclasses must supply
 * setSystemDisplayInsets, setSystemInsets and getRoot.
 */
package unnamed;

import android.graphics.Rect;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public abstract class WindowInsetsHandler {
    public tt1[] cache;
    public final WindowInsetsCompat config;
    public final Rect[][] rectsNormal = new Rect[10][];
    public final Rect[][] rectsFallback = new Rect[10][];

    public WindowInsetsHandler() {
        // Passes a WindowInsetsCompat built from a null source.
        this(new WindowInsetsCompat((WindowInsetsCompat) null));
    }

    public WindowInsetsHandler(WindowInsetsCompat insetsHolder) {
        this.config = insetsHolder;
        // initRects is overridable and runs inside the constructor, so a subclass override sees
        // its own fields before they are initialised.
        initRects(insetsHolder);
    }

    public final void applyInsets() {
        tt1[] insetsArr = this.cache;
        // Nothing is applied until setInsets has created the cache.
        if (insetsArr != null) {
            tt1 insets = insetsArr[0];
            tt1 insets2 = insetsArr[1];
            WindowInsetsCompat insetsHolder = this.config;
            // A missing entry in slot 0 or 1 is filled from config types 1 and 2, and the two are
            // combined through tt1.a into the system display insets.
            if (insets2 == null) {
                insets2 = insetsHolder.a.i(2);
            }
            if (insets == null) {
                insets = insetsHolder.a.i(1);
            }
            setSystemDisplayInsets(tt1.a(insets, insets2));
            tt1 insets3 = this.cache[id2.s(16)];
            // The types 16, 32 and 64 reach their setters only when they were cached, so unset
            // types leave the subclass untouched.
            if (insets3 != null) {
                setImeInsets(insets3);
            }
            tt1 insets4 = this.cache[id2.s(32)];
            if (insets4 != null) {
                setCaptionInsets(insets4);
            }
            tt1 insets5 = this.cache[id2.s(64)];
            if (insets5 != null) {
                setMandatoryInsets(insets5);
            }
        }
    }

    // Walks every single-bit type from 1 to 512.
    public void initRects(WindowInsetsCompat insetsHolder) {
        // i doubles through 1, 2, 4 up to 512, which is ten types and matches the ten slots of
        // each array.
        for (int i = 1; i <= 512; i <<= 1) {
            List rectList = insetsHolder.a.f(i);
            Rect[] rectArr = (Rect[]) rectList.toArray(new Rect[rectList.size()]);
            this.rectsNormal[id2.s(i)] = rectArr;
            // Type 8 gets no fallback entry, so its slot in rectsFallback stays null.
            if (i != 8) {
                List fallbackList = insetsHolder.a.g(i);
                this.rectsFallback[id2.s(i)] = (Rect[]) fallbackList.toArray(new Rect[fallbackList.size()]);
            }
        }
    }

    public void setCaptionInsets(tt1 insets) {
    }

    public void setImeInsets(tt1 insets) {
    }

    public void setInsets(int i, tt1 insets) {
        if (this.cache == null) {
            // The cache is created lazily on the first call, with one slot per type.
            this.cache = new tt1[10];
        }
        for (int i2 = 1; i2 <= 512; i2 <<= 1) {
            // Every set bit of the mask receives the same insets. For example, mask 3 stores them
            // for types 1 and 2; bits above 512 are ignored.
            if ((i & i2) != 0) {
                this.cache[id2.s(i2)] = insets;
            }
        }
    }

    public void setMandatoryInsets(tt1 insets) {
    }

    public abstract void setSystemDisplayInsets(tt1 insets);

    public abstract void setSystemInsets(tt1 insets);

    public abstract WindowInsetsCompat getRoot();
}
