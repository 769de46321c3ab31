// Stands in for Material's text, surface, top bar, progress, sheet and resource composables under the code's readable names.
package unnamed

/** An icon with its description and action (a top bar's navigation or overflow button). */
class IconAction(@JvmField val icon: Int, @JvmField val description: Int, @JvmField val onClick: Any?)

object Texts {
    @JvmStatic fun text(
        text: String?, modifier: UiModifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, align: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // Font size, spacing, alignment, line height, overflow, wrapping and minLines are dropped,
        // unlike Material's Text.
        Ui.text(composer, text, modifier, color, fontWeight, style, maxLines)
    }

    @JvmStatic fun split(text: CharSequence, delimiters: Array<String>, mask: Int): List<String> = text.split(*delimiters)
}

object Surfaces {
    @JvmStatic fun surface(
        modifier: UiModifier?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: Any?,
        content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        // Shape, colours, elevation and border are ignored here; Material's Surface draws them.
        Ui.box(composer, modifier) { Ui.content(content, composer) }
    }

    @JvmStatic fun clickableSurface(onClick: Any?, modifier: Any?, content: Any?, composer: Composer, changed: Int) {
        Ui.button(composer, onClick, true, modifier) { Ui.content(content, composer) }
    }

    @JvmStatic fun clickableSurface(
        onClick: Any?, modifier: UiModifier?, enabled: Boolean, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: Any?, interactions: Any?, content: Any?, composer: Composer, changed: Int, changed1: Int,
    ) {
        Ui.button(composer, onClick, enabled, modifier) { Ui.content(content, composer) }
    }
}

object ComposeKit {
    @JvmStatic fun loadingIndicator(modifier: UiModifier?, text: String?, color: Long, trackColor: Any?, textStyle: Any?, composer: Composer, changed: Int, defaults: Int) {
        Ui.linear(composer, true, modifier) {
            Ui.progress(composer, null)
            if (text != null) Ui.text(composer, text, null)
        }
    }

    /** A top app bar: navigation icon, title, the action row, then the overflow icon. */
    @JvmStatic fun topAppBar(
        title: String?, centered: Boolean, overflow: IconAction?, navigation: IconAction?, compact: Boolean, actions: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        Ui.linear(composer, false, null) {
            if (navigation != null) iconButton(composer, navigation)
            Ui.text(composer, title, null, weight = TextWeight.BOLD)
            Ui.content(actions, composer, UiScope)
            if (overflow != null) iconButton(composer, overflow)
        }
    }

    @JvmStatic fun iconButton(composer: Composer, action: IconAction) {
        Ui.button(composer, action.onClick, true, null) { Ui.image(composer, action.icon, composer.context.getString(action.description), null) }
    }

    @JvmStatic fun observeAsState(live: LiveValue<*>, composer: Composer) = UiState.observe(live, null, composer)

    /** The top bar's premium action: without premium, "Remove all ads" runs menuAction; with premium there is none. */
    @JvmStatic fun overflowAction(status: Any?, menuAction: Any?, onClick: Any?): IconAction? =
        if (status == true) null else IconAction(com.meldenex.compress.image.R.drawable.ic_star_24dp, com.meldenex.compress.image.R.string.remove_all_ads, menuAction)
}

object SheetKit {
    @JvmField val MIN_WIDTH = 600f
    @JvmField val MAX_HEIGHT = 480f

    @JvmStatic fun sheetInsets(composer: Composer) = InsetsValue()

    /** A bottom sheet laid out under the content: the content (header) in the room that the body, while expanded, leaves. */
    @JvmStatic fun bottomSheet(expanded: Boolean, sizing: SheetSizing?, header: Any?, body: Any?, modifier: UiModifier?, composer: Composer, changed: Int) {
        Ui.linear(composer, true, modifier) {
            Ui.linear(composer, true, WeightModifier(1f, true)) { Ui.content(header, composer, UiScope) }
            if (expanded) Ui.content(body, composer, UiScope)
        }
    }
}

object SheetLayouts {
    @JvmStatic fun scaffold(sizing: SheetSizing?, header: Any?, body: Any?, modifier: UiModifier?, composer: Composer, changed: Int) {
        Ui.linear(composer, true, modifier) {
            Ui.content(header, composer, UiScope)
            Ui.content(body, composer, UiScope)
        }
    }

    @JvmStatic fun errorMessage(title: String?, actionLabel: String?, message: String?, onAction: Any?, composer: Composer, changed: Int) {
        Ui.linear(composer, true, null) {
            Ui.text(composer, title, null, weight = TextWeight.BOLD)
            Ui.text(composer, message, null)
            Ui.button(composer, onAction, true, null) { Ui.text(composer, actionLabel, null) }
        }
    }
}

object ResourceKit {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = composer.context.getString(id)
    /**
     * Returns the modifier unchanged; Compose's clip cuts the content to the shape.
     */
    @JvmStatic fun clip(modifier: UiModifier, shape: Any?): UiModifier = modifier
    @JvmStatic fun observeAsStateOr(live: LiveValue<*>, initial: Any?, composer: Composer, changed: Int) = UiState.observe(live, initial, composer)
}

object UiState {
    /** LiveData.observeAsState: a state holding the live value (or initial while it has none), updated while in the composition. */
    @JvmStatic fun observe(live: LiveValue<*>, initial: Any?, composer: Composer): StateCell {
        val state = Effects.remember(composer, arrayOf(live)) { StateCell(live.value ?: initial) } as StateCell
        // observeForever keeps updating while the lifecycle is stopped; observeAsState observes
        // through the lifecycle owner, pausing then.
        Effects.disposableEffect(live, { _: EffectScope ->
            val observer = androidx.lifecycle.Observer<Any?> { state.value = it }
            (live as LiveValue<Any?>).observeForever(observer)
            object : DisposableEffectResult {
                override fun dispose() = live.removeObserver(observer)
            }
        }, composer)
        return state
    }
}
