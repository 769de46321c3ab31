// Stands in for Jetpack Compose Material: an icon button and a progress indicator, on compose-ui's views.
package unnamed

// RowScope.
interface y70

object qa6 {
    // IconButton: a clickable view that runs onClick, with its content inside.
    @JvmStatic fun d(
        onClick: Function0<Any?>, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int
    ) {
        Ui.button(composer, onClick, defaults and 4 != 0 || enabled, modifier) { Ui.content(content, composer) }
    }
}

object rz7 {
    // CircularProgressIndicator without a progress value: an indeterminate spinner.
    @JvmStatic fun n(
        modifier: Any?, progress: Any?, color: Long, strokeWidth: Any?, trackColor: Any?, composer: Composer, changed: Int,
        defaults: Int
    ) {
        // Ignores color, strokeWidth and trackColor, unlike Compose.
        Ui.progress(composer, modifier)
    }
}
