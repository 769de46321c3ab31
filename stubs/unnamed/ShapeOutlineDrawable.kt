// Stand-in for Material's MaterialShapeDrawable as ShapeableImageView uses it: a plain rectangle whose outline is its bounds.
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class ShapeOutlineDrawable(val shape: Any?) : Drawable() {
    private val paint = Paint()

    override fun draw(canvas: Canvas) = canvas.drawRect(bounds, paint)

    /**
     * Ignores the shape: corners stay square, unlike MaterialShapeDrawable.
     */
    override fun getOutline(outline: Outline) = outline.setRect(bounds)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
