package unnamed

/** The size fields' keyboard actions: 27 (width's Next) moves focus to the height field, 28 (height's Done) hides the keyboard. */
class BiCallback(@Suppress("UNUSED_PARAMETER") onValueChange: Callback2?, private val target: Any?, private val kind: Byte) : Callback2 {
    override fun invoke(value: Any?): Any {
        // Any kind other than 27 hides the hint. For 27 the target must be an InputController or
        // the cast throws; for other kinds a null target does nothing.
        if (kind.toInt() == 27) (target as InputController).requestFocus() else (target as SizeHint?)?.hide()
        return Unit
    }
}

/** One row of the feature page: an icon, a title and a description. */
class FeatureItem(@JvmField val icon: oq1, @JvmField val titleRes: Int, @JvmField val descriptionRes: Int)

/** The feature page's button click (kind 10): runs onClick. */
class s61(@Suppress("UNUSED_PARAMETER") feedback: kk1?, private val onClick: Function0<Any?>, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<Any?> {
    /**
     * This returns whatever onClick returns.
     */
    override fun invoke(): Any? = onClick.invoke()
}

/** The feature page's default onShown: nothing. */
class rx3(@Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = Unit
}

/** The feature page's effect (kind 1): tells the caller the page was shown. */
class x6(private val onShown: Function0<Any?>, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) : gg1 {
    override fun l(scope: Any?, completion: Any?): Any? {
        onShown.invoke()
        return Unit
    }
}

/** The feature page's composable singletons: u is the button's label. */
object wz4 {
    @JvmField val u = ComposableLambda(-1, false, { _: Any?, composer: Any?, _: Any? ->
        composer as Composer
        // The label is read from the composer's context each time it is drawn, so it follows
        // locale changes.
        Ui.text(composer, composer.context.getString(com.meldenex.compress.image.R.string.go_pro), null)
    })
}

// The models that the paged screens' composables (StateLambda) take; they carry nothing the stand-in reads.
open class Navigator
open class ItemState
open class ItemStyle
open class OptionValue
open class PageModel
open class PageCallback
open class EntryModel
open class EntryStyle

/** A paged screen: its content, then the second content below it. */
object ScreenLayout {
    @JvmStatic fun show(state: ScreenState?, content: Any?, navigator: Navigator?, modifier: Any?, flag: Boolean, secondContent: Any?, composer: Composer, changed: Int) {
        // secondContent always comes after content. The state, navigator, flag and changed
        // arguments don't change the layout.
        Ui.linear(composer, true, modifier) {
            Ui.content(content, composer)
            Ui.content(secondContent, composer)
        }
    }
}

/** A choice: its label, marked when selected; a click hands its value on, then runs onClick. */
object OptionRow {
    @JvmStatic fun show(label: String?, selected: Boolean, value: OptionValue?, modifier: Any?, onValueChange: ValueCallback?, onClick: ScopeProvider?, composer: Composer, changed: Int) {
        Ui.button(composer, {
            // The value is handed on before onClick runs, so onClick sees it. Either callback may
            // be null and is then skipped.
            onValueChange?.accept(value)
            onClick?.invoke()
        }, true, modifier) { Ui.text(composer, (if (selected) "✓ " else "") + label.orEmpty(), null) }
    }
}

/** An entry: its content in a row. */
object EntryRow {
    @JvmStatic fun show(modifier: Any?, model: EntryModel?, flag: Boolean, style: EntryStyle?, onValueChange: ValueCallback?, content: Any?, composer: Composer, changed: Int) {
        Ui.linear(composer, false, modifier) { Ui.content(content, composer) }
    }
}

object FlowExtensionsKt {
    /** A message (DeferredOperation kind 0): its label and detail, and a button that runs the callback. */
    @JvmStatic fun showMessage(code: Int, label: String?, detail: String?, responseId: String?, callback: ScopeProvider?, composer: Composer, changed: Int) {
        Ui.linear(composer, true, null) {
            Ui.text(composer, label, null)
            Ui.text(composer, detail, null)
            // The button is disabled when there is no callback.
            Ui.button(composer, callback, callback != null, null) { Ui.text(composer, composer.context.getString(android.R.string.ok), null) }
        }
    }

    /** Progress (DeferredOperation's other kinds): a spinner beside the label. */
    @JvmStatic fun showProgress(code: Int, label: String?, detail: String?, responseId: String?, callback: ScopeProvider?, composer: Composer, changed: Int) {
        Ui.linear(composer, false, null) {
            // Only the label is shown; detail, code and responseId are not.
            Ui.progress(composer, null)
            Ui.text(composer, label, null)
        }
    }

    /** A page: its content, clickable while enabled. */
    @JvmStatic fun show(modifier: Any?, onClick: ScopeProvider?, enabled: Boolean, page: PageModel?, callback: PageCallback?, content: Any?, composer: Composer, changed: Int) {
        // With enabled false the content still shows but clicks do nothing.
        Ui.button(composer, onClick, enabled, modifier) { Ui.content(content, composer) }
    }
}
