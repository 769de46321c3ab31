// Stands in for the dialogs the code shows: Material confirmation dialogs as Android AlertDialogs, and Compose's Dialog as a Dialog window holding its content.
package unnamed

import android.app.AlertDialog
import android.content.Context

/** A dialog button: its text and the action called with the DialogInterface. */
class DialogButton(@JvmField val text: Int, @JvmField val action: Any?, kind: Byte)

open class ConfirmationDialog(
    private val context: Context, private val icon: Int, private val title: Int, private val message: Int, private val cancelable: Boolean,
    private val positive: DialogButton, private val negative: DialogButton?,
) {
    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(positive.text) { d, _ -> positive.action?.let { invokeBlock(it, d) } }
        if (negative != null) builder.setNegativeButton(negative.text) { d, _ -> negative.action?.let { invokeBlock(it, d) } }
        return builder.show()
    }
}

class ConfirmDialog(
    context: Context, icon: Int, title: Int, message: Int, cancelable: Boolean, positive: DialogButton, negative: DialogButton?,
) : ConfirmationDialog(context, icon, title, message, cancelable, positive, negative)

/** DialogProperties: accepted and ignored. */
object DialogTheme {
    @JvmField val PROPERTIES = Any()
}

object DialogHelpers {
    /** A Compose Dialog: while visible its content composes into a Dialog window; dismissing it calls onDismiss. */
    @JvmStatic fun showDialog(
        visible: Boolean, modifier: Any?, onDismiss: Any?, title: Any?, properties: Any?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) {
        if (visible) Ui.dialog(composer, onDismiss) { Ui.content(content, composer) }
    }
}

/** DialogProperties under the code's name: accepted and ignored. */
class DialogOptions(mask: Int)

object Layouts {
    /** Material AlertDialog: icon, title, text, then the dismiss and confirm buttons, in a Dialog window. */
    @JvmStatic fun scaffoldLayout(
        onDismiss: Any?, confirmButton: Any?, modifier: Any?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?, shape: Any?,
        containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) {
        // The shape and the four colours are ignored, where Material's AlertDialog draws with
        // them.
        Ui.dialog(composer, onDismiss) {
            Ui.linear(composer, true, modifier) {
                for (slot in listOf(icon, title, text)) Ui.content(slot, composer)
                Ui.linear(composer, false, null) {
                    Ui.content(dismissButton, composer)
                    Ui.content(confirmButton, composer)
                }
            }
        }
    }

    /** A spacer over the display cutout: it only lays out. */
    @JvmStatic fun cutoutContainer(composer: Composer, modifier: Any?) {
        Ui.box(composer, modifier) {}
    }
}
