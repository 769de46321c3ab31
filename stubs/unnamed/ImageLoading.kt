// Stands in for Coil's request scale, precision and results, Compose's content scales, and the async image painter's states.
package unnamed

import android.graphics.drawable.Drawable

enum class ScaleType { FILL, FIT }

enum class SizePrecision { EXACT, INEXACT, AUTOMATIC }

object ScaleConstants { @JvmField val defaultScale = ScaleType.FIT }

class ContentFit(@JvmField val name: String)

object ContentFits {
    @JvmField val FIT = ContentFit("Fit")
    @JvmField val INSIDE = ContentFit("Inside")
}

sealed class ImageLoadResult { abstract val drawable: Drawable? }
class ImageLoadSuccess(override val drawable: Drawable) : ImageLoadResult()
class ImageLoadError(override val drawable: Drawable?, @JvmField val throwable: Throwable) : ImageLoadResult()

class SuccessState(@JvmField val painter: ImagePainter?, @JvmField val result: ImageLoadSuccess)
class ImageErrorState(@JvmField val painter: ImagePainter?, @JvmField val result: ImageLoadError)
