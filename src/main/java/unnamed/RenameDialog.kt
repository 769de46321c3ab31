package unnamed

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.meldenex.compress.image.R
import kotlinx.coroutines.CoroutineScope

// The results screen's rename dialog (OperationResultsAction kind 3): the view model's DialogHost shows a DialogSpec
// whose form loads the item's file name, lets the user edit the name without its extension, and submits the rename.

/** The results screen's one dialog: the spec shown, if any; the screen composes it as an alert dialog. */
class DialogHost {
    /**
     * Null means no dialog. show replaces whatever spec was shown.
     */
    private val shown = StateCell(null)

    fun show(spec: DialogSpec) = shown.setValue(spec)

    fun dismiss() = shown.setValue(null)

    fun render(composer: Composer) {
        // With no spec, nothing is composed.
        val spec = shown.value as DialogSpec? ?: return
        // Keyed on the spec, so a different spec composes a new group instead of reusing the last
        // one's slots.
        composer.startMovableGroup(0, spec)
        Layouts.scaffoldLayout(spec.onDismissRequest, spec.confirmButton, null, null, null, spec.title, spec.text, null,
            0L, 0L, 0L, 0L, null, composer, 0, 0, 0)
        composer.endGroup()
    }
}

/** An alert dialog: its title and text, what dismissing it calls, its confirm action and the button that runs it. */
class DialogSpec(
    @JvmField val title: Any, @JvmField val text: Any, @JvmField val onDismissRequest: Any?, @JvmField val onConfirm: Any?,
    @JvmField val confirmButton: Any, @Suppress("UNUSED_PARAMETER") flags: Int,
)

/**
 * The field's raw text, untrimmed. The value must be a TextValue or the cast throws.
 */
private fun typed(input: MutableValue) = (input.value as TextValue).annotated.text

/** The name typed in the field, trimmed. */
class InputMapper(private val input: MutableValue, @Suppress("UNUSED_PARAMETER") kind: Byte) : ScopeProvider {
    /**
     * Whitespace at either end is dropped: "  holiday " gives "holiday".
     */
    override fun invoke(): Any = typed(input).trim()
}

/** Whether the rename can be submitted: the file name has loaded and the typed name is not empty and differs from it. */
class InputValidator(
    private val loading: MutableValue, private val name: DerivedValue, @Suppress("UNUSED_PARAMETER") input: MutableValue,
    private val originalName: MutableValue, @Suppress("UNUSED_PARAMETER") kind: Byte,
) : ScopeProvider {
    override fun invoke(): Any {
        val typed = name.value as String
        // originalName holds the name without its extension. For "photo.jpg", typing "photo" keeps
        // the rename disabled and "photo2" enables it. A null loading counts as not loaded.
        return loading.value == false && typed.isNotEmpty() && typed != originalName.value
    }
}

/** Renames the item to the typed name with the original extension, and closes the dialog. */
class SubmitAction(
    private val activity: ResultsActivity, private val input: MutableValue, @Suppress("UNUSED_PARAMETER") originalName: MutableValue,
    private val valid: DerivedValue, private val extension: MutableValue, private val item: ResultItem,
) : ScopeProvider {
    override fun invoke(): Any {
        // Checked here as well, because the keyboard's Done action calls this even while the
        // button is disabled.
        if (valid.value != true) return Unit
        val model = activity.getMainViewModel()
        // The dialog closes before the rename starts.
        model.dialogHost.dismiss()
        // The loaded extension is appended: "holiday" plus ".jpg" gives "holiday.jpg". With no
        // extension it adds "".
        val name = typed(input).trim() + extension.value
        l80.w(model.viewModelScope, null, SuspendStep(model, item, name, null, 19), 3)
        return Unit
    }
}

/** The dialog's title. */
class TitleContent(private val activity: ResultsActivity, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        Ui.text(composer as Composer, activity.getString(R.string.rename), null)
        return Unit
    }
}

/** The form: reads the item's file name, then shows the name without its extension to edit, and the extension after it. */
class FormContent(
    private val activity: ResultsActivity, private val item: ResultItem, private val originalName: MutableValue, private val extension: MutableValue,
    private val input: MutableValue, private val loading: MutableValue, @Suppress("UNUSED_PARAMETER") name: DerivedValue, private val submit: SubmitAction,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        // If the result isn't an ImageListResult, nothing is set and the progress indicator stays.
        val load: suspend CoroutineScope.() -> Unit = {
            val result = UriFileNameFetcher(TaggedHolder(activity.contentResolver, ErrorReporter.DEFAULT), item.uri)()
            if (result is ImageListResult) {
                val fileName = result.value as String
                // For "photo.jpg": base "photo", extension ".jpg". A null extension becomes "".
                val base = FileNameUtils.removeExtension(fileName)
                originalName.setValue(base)
                extension.setValue(FileNameUtils.getExtension(fileName)?.let { ".$it" } ?: "")
                // The selection spans the whole base, so the first keystroke replaces it.
                input.setValue(TextInput(0, RangeUtils.textRange(0, base.length), base))
                // Set last, so the form appears only after name, extension and input are all in
                // place.
                loading.setValue(false)
            }
        }
        // Keyed on the item's uri, so the name is loaded again only when the uri changes, not on
        // each recomposition.
        Effects.launchedEffect(load, c, item.uri)
        if (loading.value == true) {
            Ui.progress(c, null)
            return Unit
        }
        Ui.linear(c, false, null) {
            val field: EditText = Ui.field(c, typed(input), { text: String -> input.setValue(TextInput(0, 0L, text)) }, true, null)
            field.setSingleLine()
            field.imeOptions = EditorInfo.IME_ACTION_DONE
            // Done submits. Returning true marks the editor action as handled.
            field.setOnEditorActionListener { _, _, _ -> submit.invoke(); true }
            Ui.text(c, extension.value as String, null)
        }
        return Unit
    }
}

/** The confirm button: runs the submit action, enabled while the typed name is valid. */
class ConfirmContent(
    private val submit: SubmitAction, private val valid: DerivedValue, private val activity: ResultsActivity, @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        // Enabled only when valid is exactly true; null counts as invalid.
        Ui.button(c, submit, valid.value == true, null) { Ui.text(c, activity.getString(R.string.rename), null) }
        return Unit
    }
}
