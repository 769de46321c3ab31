// Stands in for Compose's Alignment, Arrangement and the Box/Column/Row measure policies: they choose a LinearLayout's orientation and gravity.
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

interface BoxAlignment
interface VerticalAlignment
interface HorizontalAlignment
interface HorizontalAlign {
    /** Where content of [size] starts in [space]. */
    fun align(size: Int, space: Int, direction: LayoutDir): Int
}

/** The one Alignment: an Android gravity. */
class Align(@JvmField val gravity: Int) : BoxAlignment, VerticalAlignment, HorizontalAlignment, HorizontalAlign {
    override fun align(size: Int, space: Int, direction: LayoutDir): Int {
        val horizontal = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        return when {
            // Integer halving: a leftover of 5 starts at 2, where Compose's centre alignment
            // rounds 2.5 up to 3.
            horizontal == Gravity.CENTER_HORIZONTAL -> (space - size) / 2
            (horizontal == Gravity.RIGHT) != (direction == LayoutDir.Rtl) -> space - size
            else -> 0
        }
    }
}

interface HorizontalArrangement
interface VerticalArrangement

/** The one Arrangement: spacing in dp and a gravity along the main axis. */
open class Arrange(@JvmField val spacing: Float, @JvmField val gravity: Int) : HorizontalArrangement, VerticalArrangement

class mm(spacing: Float, rtlMirror: Boolean, alignment: Any?) : Arrange(spacing, Gravity.NO_GRAVITY)

interface me2
interface pl3
interface x70

/** The one measure policy: box (0), column (1) or row (2) with its arrangement and alignment. */
open class LayoutPolicy(@JvmField val kind: Int, @JvmField val arrangement: Arrange?, @JvmField val align: Align?) : me2, pl3, x70 {
    fun applyTo(view: View) {
        if (view !is LinearLayout) return
        view.orientation = if (kind == ROW) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        view.gravity = (align?.gravity ?: 0) or (arrangement?.gravity ?: 0)
    }

    companion object {
        const val BOX = 0
        const val COLUMN = 1
        const val ROW = 2
    }
}

class BoxPolicy(align: Align?) : LayoutPolicy(BOX, null, align), DefaultElementContent
class ColumnPolicy(arrangement: Arrange?, align: Align?) : LayoutPolicy(COLUMN, arrangement, align)
class RowPolicy(arrangement: Arrange?, align: Align?) : LayoutPolicy(ROW, arrangement, align)

object Alignments {
    @JvmField val BOX_DEFAULT = Align(Gravity.TOP or Gravity.START)
    @JvmField val topStart = BOX_DEFAULT
    @JvmField val COLUMN_DEFAULT = Align(Gravity.START)
    @JvmField val start = COLUMN_DEFAULT
}

object Arrangements {
    @JvmField val TOP = Arrange(0f, Gravity.TOP)
    @JvmField val top = TOP
}

object Boxes {
    /**
     * propagateMinConstraints is ignored, unlike Compose's Box, which honours it.
     */
    @JvmStatic fun measurePolicy(align: Align, propagateMinConstraints: Boolean) = BoxPolicy(align)
}

object BoxLayout {
    @JvmStatic fun measurePolicy(align: Align, propagateMinConstraints: Boolean) = BoxPolicy(align)
}

object Columns {
    @JvmStatic fun measurePolicy(arrangement: Arrange, align: Align, composer: Any?, changed: Int) = ColumnPolicy(arrangement, align)
}

object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrange, align: Align, composer: Any?, changed: Int) = ColumnPolicy(arrangement, align)
}
