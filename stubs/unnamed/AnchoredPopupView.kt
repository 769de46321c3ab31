// Stands in for Compose UI's PopupLayout: a view placed under its anchor, moved when the anchor moves on screen.
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class AnchoredPopupView(context: Context, @JvmField val anchorView: View) : FrameLayout(context) {
    @JvmField val locationOnScreen = IntArray(2)

    open fun updatePosition() {
        x = locationOnScreen[0].toFloat()
        y = (locationOnScreen[1] + anchorView.height).toFloat()
    }
}

/** The per-frame callback of the popup's tracking loop: it only waits for the frame. */
class FrameAction(kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(frameTimeNanos: Any?): Any? = Unit
}
