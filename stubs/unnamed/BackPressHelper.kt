// Stand-in for androidx.activity's OnBackPressedDispatcher.addCallback(owner) { } extension (BackPressHelper, BackPressHandlers).
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

open class BackPressHelper {
    companion object {
        // The mask's bits say which arguments are left to their defaults (1: no owner).
        @JvmStatic
        fun addCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwnerImpl?, onBackPressed: Function1<OnBackPressedCallback, *>, mask: Int): OnBackPressedCallback {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed.invoke(this)
                }
            }
            dispatcher.addCallback(if (mask and 1 != 0) null else owner, callback)
            return callback
        }
    }
}

class BackPressHandlers : BackPressHelper()
