// Stands in for Material 3's floating action button pieces (elevation, its animation, dimensions, content): shown as a clickable row of views.
package unnamed

typealias TextStyleSpec = TextStyle

typealias MutableInteractions = InteractionSourceState

typealias SemanticsBlock = SemanticsLambda

typealias InteractionCollector = InteractionCollectorEffect

data class FabElevation(val defaultElevation: Float, val pressedElevation: Float, val focusedElevation: Float, val hoveredElevation: Float)

object FabDimensions {
    @JvmField val minWidth = 56f
}

/** The FAB's shadow elevation: no interaction comes, so it is the default elevation. */
class FabElevationAnimation(defaultElevation: Float, pressed: Float, hovered: Float, focused: Float) {
    @JvmField val animatable = ValueAnimator(DpValue(defaultElevation), null)
}

/** Sets the elevation animation to a new elevation, at once. */
class ElevationUpdateEffect(
    private val animation: FabElevationAnimation, private val elevation: FabElevation, completion: Any?, kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        animation.animatable.state.valueState.value = DpValue(elevation.defaultElevation)
        return Unit
    }
}

/** The extended FAB's content: the icon, then the text while expanded, in a row. */
class ExtendedFabContent(private val expanded: Boolean, private val icon: Any?, private val text: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        Ui.linear(c, false, null) {
            Ui.content(icon, c)
            if (expanded) Ui.content(text, c)
        }
        return Unit
    }
}

/** The FAB surface's content. */
class FabContent(contentColor: Long, textStyle: TextStyle, minWidth: Float, private val content: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Colour, text style and minimum width are ignored here, while Material's FAB applies them to
     * its content.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Ui.content(content, composer as Composer)
        return Unit
    }
}
