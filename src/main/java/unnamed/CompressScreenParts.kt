package unnamed

import com.meldenex.compress.image.ui.CompressImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The compress screen's click actions, by kind. */
class ActivityAction(private val activity: CompressImageActivity, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind.toInt()) {
            // Remove ads: close the dialog and start the premium purchase.
            2 -> {
                // The dialog closes before the purchase starts.
                activity.getMonetization().dialogState.live.setValue(false)
                // The purchase outcome is ignored here.
                LifecycleScopes.of(activity).launch { activity.getMonetization().purchase(activity) { _: Boolean -> } }
            }
            // Kinds 3 and 4 close the monetization dialog; 6 and 7 open it.
            3, 4 -> activity.getMonetization().dialogState.live.setValue(false)
            6, 7 -> activity.getMonetization().dialogState.live.setValue(true)
            // Select another image (0) and back (8): the interstitial, then leave the screen.
            else -> LifecycleScopes.of(activity).launch { ProcessingLauncher(1, activity).run() }
        }
        return Unit
    }
}

/** The compress screen's value callbacks, by kind. */
class ActivityCallback(private val activity: android.app.Activity, private val kind: Byte) : Function1<Any?, Any>, Function0<Any> {
    override fun invoke(value: Any?): Any {
        when (kind.toInt()) {
            // A failed image alone cannot be saved.
            0 -> (activity as CompressImageActivity).actionEnabled.setValue(value !is FailedImage)
            // This throws unless value is a CompressionSettings.
            1, 2 -> (activity as CompressImageActivity).getImageViewModel().update(value as CompressionSettings)
        }
        return Unit
    }

    /** Kind 10: the results' rename dialog is dismissed. */
    override fun invoke(): Any {
        // Every other kind does nothing here.
        if (kind.toInt() == 10) (activity as ResultsActivity).getMainViewModel().dialogHost.dismiss()
        return Unit
    }
}

/** The screen's composable bodies: 2 is the whole content; the others restart a part with its flags. */
class ActivityComposable(private val activity: CompressImageActivity, private val flags: Int, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Parts created without flags restart with flags 0.
     */
    constructor(activity: CompressImageActivity, kind: Byte) : this(activity, 0, kind)

    override fun invoke(composer: Any?, changed: Any?): Any {
        composer as UiComposer
        when (kind.toInt()) {
            // Kinds 1 and 3 both show the dialogs.
            1, 3 -> activity.showDialogs(flags, composer)
            0 -> activity.showTopBar(flags, composer)
            else -> {
                // The theme is applied first, then the dialogs and the top bar, all with flags 0.
                activity.applySystemBarsTheme(UiScope, composer)
                activity.showDialogs(0, composer)
                activity.showTopBar(0, composer)
            }
        }
        return Unit
    }
}

/** A sheet's header: the image list. */
class ActivityContent(private val activity: CompressImageActivity, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        activity.showImageList(ModifierRoot, composer as UiComposer, 0)
        return Unit
    }
}

/** A sheet's body: the compression settings, then the save button unless the top bar holds it. */
open class SheetBody(private val button: ButtonState, private val canSave: Boolean, private val activity: CompressImageActivity) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        composer as UiComposer
        activity.showCompressionScreen(ModifierRoot, composer, 0)
        // The button is enabled only when both its own state and canSave allow it.
        if (button.visible) Ui.button(composer, button.onClick, button.enabled && canSave, null) { Ui.text(composer, button.label, null) }
        return Unit
    }
}

class BottomBarContent(@Suppress("UNUSED_PARAMETER") kind: Byte, activity: CompressImageActivity, button: ButtonState, canSave: Boolean) : SheetBody(button, canSave, activity)

/** The top bar's actions: the save button when the height is compact. */
class TopBarActions(private val button: ButtonState, private val canSave: Boolean, private val compactHeight: Boolean, @Suppress("UNUSED_PARAMETER") activity: CompressImageActivity) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        // Outside compact height the sheet body shows the button instead.
        if (compactHeight && button.visible) {
            Ui.button(composer as UiComposer, button.onClick, button.enabled && canSave, null) { Ui.text(composer, button.label, null) }
        }
        return Unit
    }
}

/** The surface under the top bar: side by side when the height is compact, else a bottom sheet. */
class MainContent(
    private val activity: CompressImageActivity, private val canSave: Boolean, private val button: ButtonState, private val compactHeight: Boolean,
    private val loadingState: TrackedState,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        composer as UiComposer
        if (compactHeight) {
            // In compact height the content fills the screen and loadingState is not read.
            activity.showContent(button, false, SizeModifiers.FILL_MAX_SIZE, composer, 0)
        } else {
            activity.showBottomBar(loadingState.value as LoadingState, true, button, canSave, composer, 0)
        }
        return Unit
    }
}

/** Each shown image's content. */
class ImageContentFactory(
    @Suppress("UNUSED_PARAMETER") activity: CompressImageActivity, @Suppress("UNUSED_PARAMETER") previews: TrackedState,
    @Suppress("UNUSED_PARAMETER") cacheEntries: TrackedState, @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Function1<Any?, Any?> {
    /**
     * Only the item is used; the other arguments are ignored.
     */
    override fun invoke(value: Any?) = ImageContent(value as ImageItem)
}

/** 0: back in front, reopen the processing screen while work runs; 1: the interstitial, then leave. */
class ResumeTask(private val activity: CompressImageActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    /**
     * kind is passed to ProcessingLauncher unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) = ProcessingLauncher(kind, activity).run()
}

class PermissionCallback(@Suppress("UNUSED_PARAMETER") activity: CompressImageActivity, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function1<Any?, Any?> {
    /**
     * The permission result is ignored.
     */
    override fun invoke(value: Any?) = Unit
}
