/*
 * Supplies a ShapeableImageView's outline by rounding imageView.w into a reused Rect. It bounds a
 * ShapeOutlineDrawable with that Rect and copies the drawable's outline into the one passed in.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageViewOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView imageView;
    public final Rect outlineRect;

    public ShapeableImageViewOutlineProvider(ShapeableImageView imageView) {
        // One Rect is reused across calls rather than allocated on each outline pass.
        this.outlineRect = new Rect();
        this.imageView = imageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView imageView = this.imageView;
        // Returns without touching the outline while D is null.
        if (imageView.D == null) return;

        // The ShapeOutlineDrawable is built from D once, then cached on the view for later passes.
        if (imageView.C == null)
            imageView.C = new ShapeOutlineDrawable(imageView.D);

        Rect outlineRect = this.outlineRect;
        imageView.w.round(outlineRect);

        imageView.C.setBounds(outlineRect);
        imageView.C.getOutline(outline);
    }
}
