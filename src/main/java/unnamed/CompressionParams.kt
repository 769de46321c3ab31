package unnamed

import android.content.Context

/** What one image is compressed with: the encoder quality, and a scale of its size or a pixel size to fit. */
sealed class CompressionParams(val quality: Int)

/**
 * Scale multiplies the image's own size, so the quick setting passes 1.0 and only the quality
 * changes.
 */
class ScaleParams(quality: Int, val scale: Double) : CompressionParams(quality)

class SizeParams(quality: Int, val size: TargetSize) : CompressionParams(quality)

/**
 * All three names mean ScaleParams, so an instance made under any of them matches is ScaleParams.
 */
typealias ScaledCompression = ScaleParams
typealias QualitySetting = ScaleParams
typealias CompressParams = ScaleParams

/** Scales a bitmap by [scale] before it is encoded. */
class ScaleTransform(val scale: Double)

/** Fits a bitmap into [size] before it is encoded, keeping its aspect ratio when [keepAspectRatio]. */
class ResizeTransform(val size: TargetSize, val keepAspectRatio: Boolean)

class PixelDimension(val px: Int)

class TargetSize(val width: PixelDimension, val height: PixelDimension)

/** The size an image is decoded at: [size], or the image's own size when null. */
open class SizeResolver(val size: TargetSize?)

/**
 * The context is not kept. Only the size reaches SizeResolver, so a null size decodes at the
 * image's own size.
 */
class MultiAdapter(@Suppress("UNUSED_PARAMETER") context: Context, size: TargetSize?) : SizeResolver(size)
