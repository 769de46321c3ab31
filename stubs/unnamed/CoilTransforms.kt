// Stands in for the pieces of Coil's image pipeline that its transformation step (TransformDrawableSuspend) names:
// a decoded drawable's result, the decode options and a bitmap transformation.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Size

class ImageLoaderEngine

interface ImageEventListener

class ImageRequestData(@JvmField val context: Context)

class DrawableResult(@JvmField val drawable: Drawable, @JvmField val isSampled: Boolean, @JvmField val dataSource: Any?, @JvmField val cacheKey: String?)

class DecodeOptions(@JvmField val config: Bitmap.Config, @JvmField val size: Size?, @JvmField val scale: Any?, @JvmField val allowInexactSize: Boolean)

/** Gives the transformed bitmap, or the suspended marker. */
interface BitmapTransformation {
    fun transform(bitmap: Bitmap): Any
}

object BitmapConfigs {
    @JvmField val TRANSFORMABLE: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
}

object DrawableConverter {
    /** Draws [drawable] into a new bitmap of [config], at [size] or else at its own size. */
    @JvmStatic
    fun toBitmap(drawable: Drawable, config: Bitmap.Config, size: Size?, @Suppress("UNUSED_PARAMETER") scale: Any?, @Suppress("UNUSED_PARAMETER") allowInexactSize: Boolean): Bitmap {
        val width = size?.width ?: drawable.intrinsicWidth.coerceAtLeast(1)
        val height = size?.height ?: drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, config)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
