// Stands in for Material's text fields and a few Compose helpers grouped under the code's names: a field is an EditText.
package unnamed

import android.content.Context
import android.provider.Settings
import android.text.InputType

/** FocusRequester: the field it is attached to. Focus is not modelled: a request is accepted and ignored. */
open class InputController {
    fun requestFocus() {}
}

/** SoftwareKeyboardController: hiding the keyboard is accepted and ignored. */
open class SizeHint {
    fun hide() {}
}

object StateUtils {
    @JvmStatic fun row(start: Any?, end: Any?, content: Any?, composer: Composer, changed: Int) =
        Ui.linear(composer, false, null) { Ui.content(content, composer, UiScope) }

    /** An outlined number field: shows value, calls onValueChange with each edit; the supporting text shows as the hint when there is one. */
    @JvmStatic fun numberField(
        value: String?, label: String?, enabled: Boolean, supportingText: String?, first: Boolean, focus: InputController?, imeAction: Int,
        modifier: UiModifier?, onImeAction: Any?, onValueChange: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        Ui.linear(composer, true, modifier) {
            if (label != null) Ui.text(composer, label, null)
            // imeAction and onImeAction are ignored, so the keyboard action never calls back,
            // unlike Material's field with keyboard actions.
            val field = Ui.field(composer, value ?: "", onValueChange, enabled, null, supportingText)
            if (field.inputType != InputType.TYPE_CLASS_NUMBER) field.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    /** animate(0, target, spec): nothing animates here, so the block gets one frame at the target. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun animate(target: Float, spec: ExecutionContext, block: (Float, Float) -> Unit) = block(target, 0f)

    @JvmStatic fun launchedEffect(block: Any, composer: Composer, key: Any?) = Effects.launchedEffect(block, composer, key)

    // Animatable's frame: the animation state takes the scope's value.
    @JvmStatic fun updateState(scope: ValueScope, state: AnimState) = state.valueState.setValue(scope.currentValue.value)

    // MotionDurationScale of a coroutine context: none is installed here, so animations keep their duration.
    @JvmStatic fun durationScale(context: kotlin.coroutines.CoroutineContext): Float = 1f

    @JvmStatic fun durationScale(context: Context): Float =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
}
