// Stands in for Material's sheet and tooltip states and for small Compose state helpers under the code's names.
package unnamed

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

class SheetAnchors {
    /**
     * Always false here; Material's sheet state holds its anchors once laid out.
     */
    fun hasAnchor(value: SheetValue): Boolean = false
}

class SheetAnchoredState {
    @JvmField val anchors = SheetAnchors()
}

/** A modal sheet's state: shown expanded or hidden, no drag anchors. */
class SheetState {
    @JvmField val anchoredState = SheetAnchoredState()
    @JvmField val current = StateCell(SheetValue.Hidden)
}

object SheetStates {
    /**
     * Plain remember, so the state is lost on recreation; Material's sheet state uses
     * rememberSaveable.
     */
    @JvmStatic fun remember(composer: Composer, changed: Int, defaults: Int) = Effects.remember(composer, emptyArray()) { SheetState() } as SheetState
}

/** A tooltip's title and text; it shows while visible. */
class TooltipState(@JvmField val title: String?, @JvmField val text: String?, @JvmField val onShown: Any?) {
    @JvmField val visible = StateCell(false)
}

/** The scope of a tooltip box: anchor() marks the modifier the tooltip points at. */
interface TooltipAnchor {
    fun anchor(modifier: UiModifier, state: TooltipState): UiModifier
}

object UiStateUtils {
    @JvmStatic fun select(isPremium: Boolean, premiumAction: ScopeProvider, otherAction: ScopeProvider) =
        ToggleAction(isPremium, if (isPremium) premiumAction else otherAction)

    @JvmStatic fun observe(flow: Any, composer: Composer) =
        Effects.collectAsState(flow, (flow as? kotlinx.coroutines.flow.StateFlow<*>)?.value, composer)

    @JvmStatic fun rememberInfoTooltip(key: Int, title: String?, text: String?, onShown: Any?, composer: Composer, changed: Int) =
        Effects.remember(composer, arrayOf(title, text)) { TooltipState(title, text, onShown) } as TooltipState
}

object FlowState {
    @JvmStatic fun collectAsState(flow: Any, initial: Any?, composer: Composer, changed: Int) = Effects.collectAsState(flow, initial, composer)
    @JvmStatic fun stringResource(id: Int, composer: Composer) = ResourceKit.stringResource(id, composer)
    @JvmStatic fun options(modifier: Any?, options: ImageOptions?, content: Any?, composer: Composer, changed: Int) =
        Ui.box(composer, modifier) { Ui.content(content, composer, UiScope) }
}

object ThreadGuard {
    // The keys of the six styles a theme's style set is built from.
    @JvmField val firstStyleKey = 1
    @JvmField val secondStyleKey = 2
    @JvmField val thirdStyleKey = 3
    @JvmField val fourthStyleKey = 4
    @JvmField val fifthStyleKey = 5
    @JvmField val sixthStyleKey = 6
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer) = Effects.rememberComposableLambda(key, block, composer)
    @JvmStatic fun withCallback(modifier: UiModifier, callback: Any?): UiModifier = modifier
    /** The work service stops only on the main thread. */
    @JvmStatic fun check() = check(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) { "Not on the main thread." }
}
