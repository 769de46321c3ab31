// Stands in for Compose's measuring types (MeasureScope, Measurable, MeasureResult, intrinsic measurables): views lay themselves out here, so these only carry sizes.
package unnamed

interface IntrinsicMeasureScope {
    fun getLayoutDirection(): Any?
}

interface MeasureScope : MeasureContext, IntrinsicMeasureScope

interface Measurable : MeasurableChild

interface MeasureResult : MeasureOutcome {
    fun getWidth(): Int
    fun getHeight(): Int
}

enum class IntrinsicMinMax { Min, Max }

enum class IntrinsicWidthHeight { Width, Height }

/** A child measured for an intrinsic size: measured with the given constraints. */
class IntrinsicMeasurable(
    @JvmField val measurable: Measurable, @JvmField val minMax: IntrinsicMinMax, @JvmField val widthHeight: IntrinsicWidthHeight, kind: Byte,
) : Measurable {
    /**
     * Measures the child; Compose sizes it by its intrinsic width or height instead.
     */
    override fun measure(constraints: Long): PlacedChild = measurable.measure(constraints)
}

/** The scope intrinsic measurement runs in: layout answers the size. */
class MeasureScopeWrapper(@JvmField val scope: IntrinsicMeasureScope, private val layoutDirection: Any?) : MeasureScope {
    override fun getLayoutDirection() = layoutDirection
    override fun isLookingAhead() = false
    override fun layout(width: Int, height: Int, alignmentLines: Any?, placement: Any?): MeasureResult = object : MeasureResult {
        override fun getWidth() = width
        override fun getHeight() = height
    }
}
