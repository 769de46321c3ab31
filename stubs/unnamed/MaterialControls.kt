// Stands in for Jetpack Compose Material: an icon button and a progress indicator as plain Android views.
package unnamed

import android.widget.FrameLayout
import android.widget.ProgressBar

// RowScope.
interface y70

object qa6 {
    // IconButton: a clickable view that runs onClick, with its content inside.
    @JvmStatic fun d(
        onClick: qf1, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?,
        composer: Composer, changed: Int, defaults: Int
    ) {
        val button = composer.startView(FrameLayout::class.java) { FrameLayout(it) }
        button.isEnabled = defaults and 4 != 0 || enabled
        button.setOnClickListener { onClick.invoke() }
        if (content != null) invokeBlock(content, composer, 0)
        composer.endNode()
    }
}

object rz7 {
    // CircularProgressIndicator without a progress value: an indeterminate spinner.
    @JvmStatic fun n(
        modifier: Any?, progress: Any?, color: Long, strokeWidth: Any?, trackColor: Any?, composer: Composer, changed: Int,
        defaults: Int
    ) {
        composer.startView(ProgressBar::class.java) { ProgressBar(it) }.isIndeterminate = true
        composer.endNode()
    }
}
