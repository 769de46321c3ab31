package unnamed

import android.app.Activity
import android.widget.CheckBox
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import com.meldenex.compress.image.R

// The results screen's composables and the values they show (ComposableLambdas' kinds).

enum class SortOption { NEWEST, OLDEST; companion object { @JvmField val DEFAULT = NEWEST } }

enum class ViewOption { LIST, GRID; companion object { @JvmField val DEFAULT = LIST } }

/** How many outputs were saved and how many inputs were skipped. */
class SaveCounts(@JvmField val saved: Int, @JvmField val skipped: Int)

enum class SubscriptionDialogState { HIDDEN, SHOWN; companion object { @JvmField val DEFAULT = HIDDEN } }

/** The banner shown over the results, if any: its text. */
class InlineBannerData(@JvmField val text: String?) { companion object { @JvmField val DEFAULT = InlineBannerData(null) } }

/** The subscription dialog's state for a screen. */
class BillingViewModel : ViewModel() {
    /**
     * Starts HIDDEN; the dialog shows only after something emits SHOWN.
     */
    @JvmField val dialogState = Emitter(SubscriptionDialogState.DEFAULT, null, 0)
}

/** An entry of the top bar's menu. */
class MenuAction(@JvmField val icon: IconRes?, @JvmField val title: String, @JvmField val enabled: Boolean, @JvmField val color: Int?, @JvmField val onClick: ScopeProvider?)

/** The top bar's premium action: the one for premium users or the one for the others. */
class ToggleAction(@JvmField val isPremium: Boolean, @JvmField val action: ScopeProvider)


/** The results screen's actions: 0 for a premium user (nothing to offer), 1 buys premium, 2 rates the app in the store. */
class ResultsActionLambda(private val activity: Activity, private val kind: Byte) : ScopeProvider {
    override fun invoke(): Any? {
        // Kind 0, and any value other than 1 or 2, does nothing and returns Unit.
        when (kind.toInt()) {
            1 -> {
                // With no monetization presenter, the tap does nothing. The purchase callback's
                // Boolean is ignored.
                val presenter = (activity as ResultsActivityBase).monetization as Presenter?
                if (presenter != null) LifecycleScopes.of(activity as LifecycleOwnerImpl).launch { presenter.purchase(activity) { _: Boolean? -> } }
            }
            // Opens the listing for this app's own package name.
            2 -> StoreLinks.openStore(activity, activity.packageName)
        }
        return Unit
    }
}

/** A visibility container's content: the results screen of the activity. */
class ResultsContentLambda(private val activity: Activity, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Shows only the activity's title; kind is not used.
        Ui.text(composer as Composer, activity.title, null)
        return Unit
    }
}

/** The results screen's state: which panel shows. */
class ResultsScreenState(@JvmField val visible: MutableValue)

/**
 * The results screen's body: the top bar's close button, title and premium toggle, the selection's actions and rate the app
 * below it, the summary, a select-all box and the list of saved items (a thumbnail and the name), each selectable by a tap.
 */
class ResultsScreenContent(
    private val activity: Activity, private val screenState: Any?, private val toggleAction: ToggleAction, private val menuActions: List<*>,
    private val rateMenuAction: MenuAction, private val summaryText: StyledText, private val hasSkipped: Boolean, private val host: AppEntry?,
    private val allSelected: Boolean, private val resultItems: StateValue, private val pendingAction: StateValue, private val paywallVariant: StateValue,
    private val selectedItems: StateValue, private val hasSelection: Boolean, private val dialogState: MutableValue, private val actionMapper: Callback2,
    private val reviewSheet: Any?, private val compressionMode: StateValue, private val sortOption: StateValue, private val viewOption: StateValue,
    private val subscriptionDialog: StateValue, private val inlineBanner: StateValue, private val skippedItems: StateValue, private val pendingEvent: StateValue,
    private val premium: StateValue,
) : Function2<Any?, Any?, Any?> {
    /**
     * An action without an icon shows only its title. A null colour clears the filter rather than
     * keeping an earlier tint.
     */
    private fun menuButton(composer: Composer, action: MenuAction) {
        Ui.button(composer, action.onClick, action.enabled, null) {
            // The action's colour tints its icon.
            if (action.icon != null) Ui.image(composer, action.icon, action.title, null).apply { action.color?.let { setColorFilter(activity.getColor(it)) } ?: clearColorFilter() }
            Ui.text(composer, action.title, null)
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val items = resultItems.value as List<*>
        val selected = selectedItems.value as Set<*>
        // This cast fails unless the activity is a ResultsActivityBase.
        val viewModel = (activity as ResultsActivityBase).getMainViewModel()
        Ui.linear(c, true, null) {
            Ui.linear(c, false, null) {
                // Closing asks the view model to close (ResultsActivityHandler kind 8: the interstitial, then finish).
                Ui.button(c, { viewModel.saveLocationUri.set(true) }, true, null) { Ui.text(c, activity.getString(R.string.navigate_back), null) }
                // The title takes the weight, so it gets the row's spare room.
                Ui.text(c, activity.title, WeightModifier(1f, true), weight = TextWeight.BOLD)
                // Premium users get no button here at all.
                if (!toggleAction.isPremium) Ui.button(c, toggleAction.action, true, null) { Ui.text(c, activity.getString(R.string.go_premium), null) }
            }
            Ui.flow(c, null) {
                for (action in menuActions) menuButton(c, action as MenuAction)
                // Rate always comes after the selection's actions.
                menuButton(c, rateMenuAction)
            }
            (inlineBanner.value as InlineBannerData).text?.let { Ui.text(c, it, null) }
            Ui.text(c, summaryText, null)
            // Select-all shows only when there are two or more items.
            if (items.size > 1) {
                Ui.toggle(c, CheckBox::class.java, { CheckBox(it).apply { setText(R.string.select_all) } }, allSelected, { _: Any? ->
                    if (allSelected) viewModel.selection.set(SelectionCleared) else items.filter { it !in selected }.forEach { viewModel.selection.set(it) }
                }, true, null)
            }
            Ui.scroll(c, true, WeightModifier(1f, true)) {
                for (item in items) {
                    // Keyed by the item, so its remembered name moves with it when the list
                    // reorders or shrinks.
                    c.startMovableGroup(0, item)
                    val uri = (item as ResultItem).uri
                    // The name as the content resolver gives it, read once an item: a rename, move or replace makes a new item.
                    val name = Effects.remember(c, arrayOf(item)) { MultiDelegate(activity, uri, 16).getDisplayName() ?: uri.lastPathSegment } as String?
                    Ui.button(c, { viewModel.onItemClicked(item) }, true, null) {
                        thumbnail(c, uri)
                        if (item in selected) Ui.text(c, "✓", null)
                        Ui.text(c, name, null)
                    }
                    // This must pair with startMovableGroup on every path through the loop.
                    c.endGroup()
                }
                // Skipped entries show their toString, after the saved items.
                if (hasSkipped) for (skipped in skippedItems.value as List<*>) Ui.text(c, skipped.toString(), null)
            }
            viewModel.dialogHost.render(c)
        }
        return Unit
    }
}

// ComposableLambdas' other kinds: the composables they hand their values to.

class ScaffoldConfig(@JvmField val padding: Any?)

object ScaffoldComposables {
    @JvmStatic fun scaffold(topBar: Any?, config: ScaffoldConfig?, content: Any?, composer: Composer, changed: Int) {
        Ui.linear(composer, true, null) {
            // With no top bar, only the content shows.
            if (topBar != null) invokeBlock(topBar)
            Ui.content(content, composer, config?.padding)
        }
    }
}

/** Keeps the latest value it is given in its state. */
class ValueLambda(private val state: MutableValue, @Suppress("UNUSED_PARAMETER") kind: Byte) : Callback2 {
    override fun apply(value: Any?): Any? {
        // Every value is stored, null included, without comparing it to the old one.
        state.setValue(value)
        return Unit
    }
}

class AnimatorSpec(@JvmField val durationMillis: Int)

class HeaderState(@JvmField val title: String?)

class HeaderStyle(@JvmField val color: Long)

object HeaderComposables {
    @JvmStatic fun header(state: HeaderState, style: HeaderStyle?, content: Any?, composer: Composer, changed: Int) {
        Ui.linear(composer, true, null) {
            // With no style, the colour is 0L.
            Ui.text(composer, state.title, null, color = style?.color ?: 0L, weight = TextWeight.BOLD)
            Ui.content(content, composer, UiScope)
        }
    }
}

class ImageOptions(@JvmField val contentDescription: String?)

class SectionState(@JvmField val title: String?, @JvmField val expanded: Boolean)

object LabelComposables {
    @JvmStatic fun label(title: String?, value: String?, modifier: Any?, composer: Composer, changed: Int) {
        Ui.linear(composer, false, modifier) {
            Ui.text(composer, title, null, weight = TextWeight.BOLD)
            Ui.text(composer, value, null)
        }
    }
}

class TopBarConfig(@JvmField val title: String?)

class TooltipContent(@JvmField val title: String?, @JvmField val text: String?)

// A sequence of tooltips: SwitchTask kind 22 moves it to the next page.
class TooltipHost(pages: List<*>) : Pager(pages) {
    @JvmField var shown = false
}

/** A sheet's animated state and what shows in it. */
class SheetController(@JvmField val state: AnimState)

fun interface ComposableSlot {
    fun invoke(state: Any?, content: Any?, composer: Composer, changed: Int)
}

/** Effects that follow a sheet's state: nothing to animate here, so each ends at once. */
class SheetEffect(@JvmField val controller: SheetController, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) : SuspendFunction2 {
    override fun apply2(scope: Any?, completion: Any?): Any? = Unit
}

object AppTheme {
    /**
     * dark is ignored, so the content gets no theme of its own.
     */
    @JvmStatic fun apply(changed: Int, content: Any?, composer: Composer, dark: Boolean) = Ui.content(content, composer)
}
