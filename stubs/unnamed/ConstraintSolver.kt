// Stands in for ConstraintLayout's solver pieces (widget, its anchors, container, linear system): equalities fix variables at a value; nothing lays views out through them.
package unnamed

/** A widget's side: its margin and, once created, its solver variable. */
class WidgetAnchor {
    @JvmField var margin = 0
    @JvmField var variable: SolverVariable? = null
}

class SolverVariable {
    @JvmField var value = 0
}

open class LayoutWidget {
    @JvmField val left = WidgetAnchor()
    @JvmField val top = WidgetAnchor()
    @JvmField val right = WidgetAnchor()
    @JvmField val bottom = WidgetAnchor()
    @JvmField val baseline = WidgetAnchor()

    /** Horizontal and vertical behaviours: 1 wrap content, 2 match constraint, 4 match parent, else fixed. */
    @JvmField val dimensionBehaviors = IntArray(2)
    @JvmField var horizontalResolution = -1
    @JvmField var verticalResolution = -1
    @JvmField var x = 0
    @JvmField var y = 0
    @JvmField var layoutWidth = 0
    @JvmField var layoutHeight = 0
    @JvmField var minWidth = 0
    @JvmField var minHeight = 0
    @JvmField var baselineDistance = 0
    @JvmField var visibility = 0

    fun getWidth() = if (visibility == 8) 0 else layoutWidth

    fun getHeight() = if (visibility == 8) 0 else layoutHeight
}

open class ConstraintContainer : LayoutWidget()

class EquationSystem {
    /**
     * Unlike ConstraintLayout, a new variable is not kept on the anchor.
     */
    fun createVariable(anchor: WidgetAnchor): SolverVariable = anchor.variable ?: SolverVariable()

    fun addEquality(variable: SolverVariable?, value: Int) {
        variable?.value = value
    }
}
