// Stands in for Compose's setContent under the package the other version gives it.
package content

import android.app.Activity
import unnamed.Recomposer

object ContentHost {
    @JvmStatic fun setContent(activity: Activity, content: Any) = Recomposer.setContent(activity, content)
}
